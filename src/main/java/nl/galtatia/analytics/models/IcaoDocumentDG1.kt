package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

/**
 * Document data from Data Group 1 of an ICAO document.
 */
data class IcaoDocumentDG1(
    /** Date of expiry */
    @field:SerializedName("dateOfExpiry")
    val dateOfExpiry: String? = null,
    /** Document code */
    @field:SerializedName("documentCode")
    val documentCode: String? = null,
    /** Gender */
    @field:SerializedName("genderType")
    val genderType: GenderType,
    /** Issuing state or organization */
    @field:SerializedName("issuingStateOrOrganization")
    val issuingStateOrOrganization: String? = null,
    /** Whether nationality == issuing state or organization. */
    @field:SerializedName("issuingStateOrOrganizationEqualsNationality")
    val issuingStateOrOrganizationEqualsNationality: Boolean? = null,
    /** the mrz as a bit string */
    @field:SerializedName("mrzBitString")
    val mrzBitString: String? = null,
    /** the length of the mrz */
    @field:SerializedName("mrzLength")
    val mrzLength: Int? = null,
    /** Nationality */
    @field:SerializedName("nationalityInfo")
    val nationalityInfo: FieldInfo,
    @field:SerializedName("ocrSubstitutions")
    val ocrSubstitutions: OcrSubstitutions? = null,
    /** Optional data 1 */
    @field:SerializedName("optionalData1Info")
    val optionalData1Info: FieldInfo,
    /** Optional data 2 */
    @field:SerializedName("optionalData2Info")
    val optionalData2Info: FieldInfo,
    /** Primary identifier */
    @field:SerializedName("primaryIdentifierInfo")
    val primaryIdentifierInfo: FieldInfo,
    /** Secondary identifier */
    @field:SerializedName("secondaryIdentifierInfo")
    val secondaryIdentifierInfo: FieldInfo,
    /** Date of birth - year. */
    @field:SerializedName("yearOfBirth")
    val yearOfBirth: String? = null
)
