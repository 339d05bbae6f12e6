package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Document data from Data Group 1 of an ICAO document.
 */
data class IcaoDocumentDG1(
    /** Date of expiry */
    @field:MemberRef(name = "dateOfExpiry")
    val dateOfExpiry: String? = null,
    /** Document code */
    @field:MemberRef(name = "documentCode")
    val documentCode: String? = null,
    /** Gender */
    @field:MemberRef(name = "genderType")
    val genderType: GenderType,
    /** Issuing state or organization */
    @field:MemberRef(name = "issuingStateOrOrganization")
    val issuingStateOrOrganization: String? = null,
    /** Whether nationality == issuing state or organization. */
    @field:MemberRef(name = "issuingStateOrOrganizationEqualsNationality")
    val issuingStateOrOrganizationEqualsNationality: Boolean? = null,
    /** the mrz as a bit string */
    @field:MemberRef(name = "mrzBitString")
    val mrzBitString: String? = null,
    /** the length of the mrz */
    @field:MemberRef(name = "mrzLength")
    val mrzLength: Int? = null,
    /** Nationality */
    @field:MemberRef(name = "nationalityInfo")
    val nationalityInfo: FieldInfo,
    @field:MemberRef(name = "ocrSubstitutions")
    val ocrSubstitutions: OcrSubstitutions? = null,
    /** Optional data 1 */
    @field:MemberRef(name = "optionalData1Info")
    val optionalData1Info: FieldInfo,
    /** Optional data 2 */
    @field:MemberRef(name = "optionalData2Info")
    val optionalData2Info: FieldInfo,
    /** Primary identifier */
    @field:MemberRef(name = "primaryIdentifierInfo")
    val primaryIdentifierInfo: FieldInfo,
    /** Secondary identifier */
    @field:MemberRef(name = "secondaryIdentifierInfo")
    val secondaryIdentifierInfo: FieldInfo,
    /** Date of birth - year. */
    @field:MemberRef(name = "yearOfBirth")
    val yearOfBirth: String? = null
)
