package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

/**
 * The information retrieved from the Machine Readable Zone.
 *
 * @property dateOfExpiry The document's expiry date.
 * @property documentCode The document code.
 * @property documentType The specific type of the document.
 * @property documentVersion The version of the document.
 * @property genderType Gender type for the MRZ.
 * @property issuingStateOrOrganization The issuing state or organization of the document.
 * @property issuingStateOrOrganizationEqualsNationality Are the values of issuingStateOrOrganization and nationality the same?
 * @property mrzLineCount The number of lines in the MRZ.
 * @property mrzLineLength The length in characters of the MRZ lines.
 * @property nationalityInfo Field info for the nationality field.
 * @property optionalData1Info Field info for the optional data 1 field.
 * @property optionalData2Info Field info for the optional data 2 field.
 * @property primaryIdentifierInfo Field info for the primary identifier field.
 * @property secondaryIdentifierInfo Field info for the secondary identifier field.
 * @property yearOfBirth The subject's year of birth, or null when not known.
 */

data class MRZ(
    @field:SerializedName("dateOfExpiry")
    val dateOfExpiry: String? = null,
    @field:SerializedName("documentCode")
    val documentCode: String? = null,
    @field:SerializedName("documentType")
    val documentType: DocumentType? = null,
    @field:SerializedName("documentVersion")
    val documentVersion: String? = null,
    @field:SerializedName("genderType")
    val genderType: GenderType,
    @field:SerializedName("issuingStateOrOrganization")
    val issuingStateOrOrganization: String? = null,
    @field:SerializedName("issuingStateOrOrganizationEqualsNationality")
    val issuingStateOrOrganizationEqualsNationality: Boolean? = null,
    @field:SerializedName("mrzLineCount")
    val mrzLineCount: Int,
    @field:SerializedName("mrzLineLength")
    val mrzLineLength: Int,
    @field:SerializedName("nationalityInfo")
    val nationalityInfo: FieldInfo,
    @field:SerializedName("optionalData1Info")
    val optionalData1Info: FieldInfo,
    @field:SerializedName("optionalData2Info")
    val optionalData2Info: FieldInfo,
    @field:SerializedName("primaryIdentifierInfo")
    val primaryIdentifierInfo: FieldInfo,
    @field:SerializedName("secondaryIdentifierInfo")
    val secondaryIdentifierInfo: FieldInfo,
    @field:SerializedName("yearOfBirth")
    val yearOfBirth: String? = null
) {

    /**
     * Each entry's value and MemberRef name both repeat the constant name, so renaming a constant
     * without changing both strings makes the three differ. documentType is nullable, so a missing
     * type stays null rather than becoming CUSTOM.
     */
    enum class DocumentType(val value: String) {
        /**
         * CUSTOM comes first, so the entries are not in alphabetical order. Inserting or
         * reordering entries shifts ordinal values and the order of values(), which matters to any
         * code that relies on them.
         */
        @SerializedName("CUSTOM") CUSTOM("CUSTOM"),
        @SerializedName("EDL") EDL("EDL"),
        @SerializedName("TD1") TD1("TD1"),
        @SerializedName("TD2") TD2("TD2"),
        @SerializedName("TD3") TD3("TD3"),
        @SerializedName("MRV_A") MRV_A("MRV_A"),
        @SerializedName("MRV_B") MRV_B("MRV_B"),
        @SerializedName("CNIS") CNIS("CNIS")
    }
}
