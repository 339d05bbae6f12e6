/*
 * Holds thirteen optional FieldInfo entries that Gson fills from JSON, each under a key identical
 * to its property name. Every property defaults to null, so a key missing from the input leaves
 * its entry null.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class IcaoDocumentDG11(
    @field:SerializedName("custodyInformationInfo")
    val custodyInformationInfo: FieldInfo? = null,
    @field:SerializedName("fullDateOfBirthInfo")
    val fullDateOfBirthInfo: FieldInfo? = null,
    @field:SerializedName("nameOfHolderInfo")
    val nameOfHolderInfo: FieldInfo? = null,
    @field:SerializedName("otherNamesInfo")
    val otherNamesInfo: FieldInfo? = null,
    @field:SerializedName("otherValidTdNumbersInfo")
    val otherValidTdNumbersInfo: FieldInfo? = null,
    @field:SerializedName("permanentAddressInfo")
    val permanentAddressInfo: FieldInfo? = null,
    @field:SerializedName("personalSummaryInfo")
    val personalSummaryInfo: FieldInfo? = null,
    @field:SerializedName("personalNumberInfo")
    val personalNumberInfo: FieldInfo? = null,
    @field:SerializedName("placeOfBirthInfo")
    val placeOfBirthInfo: FieldInfo? = null,
    @field:SerializedName("professionInfo")
    val professionInfo: FieldInfo? = null,
    @field:SerializedName("proofOfCitizenshipInfo")
    val proofOfCitizenshipInfo: FieldInfo? = null,
    @field:SerializedName("telephoneInfo")
    val telephoneInfo: FieldInfo? = null,
    @field:SerializedName("titleInfo")
    val titleInfo: FieldInfo? = null,
)
