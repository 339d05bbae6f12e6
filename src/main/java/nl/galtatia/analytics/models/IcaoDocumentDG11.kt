package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Every field is nullable and defaults to null, so an instance may carry any subset, and the
 * no-argument form leaves all thirteen empty. Each MemberRef name repeats its property name
 * exactly, so renaming a property means updating its annotation too.
 */
data class IcaoDocumentDG11(
    @field:MemberRef(name = "custodyInformationInfo")
    val custodyInformationInfo: FieldInfo? = null,
    @field:MemberRef(name = "fullDateOfBirthInfo")
    val fullDateOfBirthInfo: FieldInfo? = null,
    @field:MemberRef(name = "nameOfHolderInfo")
    val nameOfHolderInfo: FieldInfo? = null,
    @field:MemberRef(name = "otherNamesInfo")
    val otherNamesInfo: FieldInfo? = null,
    @field:MemberRef(name = "otherValidTdNumbersInfo")
    val otherValidTdNumbersInfo: FieldInfo? = null,
    @field:MemberRef(name = "permanentAddressInfo")
    val permanentAddressInfo: FieldInfo? = null,
    @field:MemberRef(name = "personalSummaryInfo")
    val personalSummaryInfo: FieldInfo? = null,
    @field:MemberRef(name = "personalNumberInfo")
    val personalNumberInfo: FieldInfo? = null,
    @field:MemberRef(name = "placeOfBirthInfo")
    val placeOfBirthInfo: FieldInfo? = null,
    @field:MemberRef(name = "professionInfo")
    val professionInfo: FieldInfo? = null,
    @field:MemberRef(name = "proofOfCitizenshipInfo")
    val proofOfCitizenshipInfo: FieldInfo? = null,
    @field:MemberRef(name = "telephoneInfo")
    val telephoneInfo: FieldInfo? = null,
    @field:MemberRef(name = "titleInfo")
    val titleInfo: FieldInfo? = null,
)
