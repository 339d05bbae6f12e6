package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Every property is non-null and has no default, so all six FieldInfo values and genderType must
 * be supplied.
 */
data class EdlDocumentDG11(
    @field:MemberRef(name = "bsnInfo")
    val bsnInfo: FieldInfo,
    @field:MemberRef(name = "firstNameGbaInfo")
    val firstNameGbaInfo: FieldInfo,
    @field:MemberRef(name = "firstNameIcaoInfo")
    val firstNameIcaoInfo: FieldInfo,
    @field:MemberRef(name = "genderType")
    val genderType: GenderType,
    @field:MemberRef(name = "lastNameGbaInfo")
    val lastNameGbaInfo: FieldInfo,
    @field:MemberRef(name = "nationalityInfo")
    val nationalityInfo: FieldInfo,
    @field:MemberRef(name = "placeOfBirthInfo")
    val placeOfBirthInfo: FieldInfo
)
