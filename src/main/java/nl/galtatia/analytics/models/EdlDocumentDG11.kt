/*
 * Gson-mapped record of seven person fields, each bound to the JSON key of its own name through
 * @field:SerializedName on the backing field.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class EdlDocumentDG11(
    @field:SerializedName("bsnInfo")
    val bsnInfo: FieldInfo,
    @field:SerializedName("firstNameGbaInfo")
    val firstNameGbaInfo: FieldInfo,
    @field:SerializedName("firstNameIcaoInfo")
    val firstNameIcaoInfo: FieldInfo,
    @field:SerializedName("genderType")
    val genderType: GenderType,
    @field:SerializedName("lastNameGbaInfo")
    val lastNameGbaInfo: FieldInfo,
    @field:SerializedName("nationalityInfo")
    val nationalityInfo: FieldInfo,
    @field:SerializedName("placeOfBirthInfo")
    val placeOfBirthInfo: FieldInfo
)
