package nl.galtatia.analytics.models

import unnamed.MemberRef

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
    @field:MemberRef(name = "dateOfExpiry")
    val dateOfExpiry: String? = null,
    @field:MemberRef(name = "documentCode")
    val documentCode: String? = null,
    @field:MemberRef(name = "documentType")
    val documentType: DocumentType? = null,
    @field:MemberRef(name = "documentVersion")
    val documentVersion: String? = null,
    @field:MemberRef(name = "genderType")
    val genderType: GenderType,
    @field:MemberRef(name = "issuingStateOrOrganization")
    val issuingStateOrOrganization: String? = null,
    @field:MemberRef(name = "issuingStateOrOrganizationEqualsNationality")
    val issuingStateOrOrganizationEqualsNationality: Boolean? = null,
    @field:MemberRef(name = "mrzLineCount")
    val mrzLineCount: Int,
    @field:MemberRef(name = "mrzLineLength")
    val mrzLineLength: Int,
    @field:MemberRef(name = "nationalityInfo")
    val nationalityInfo: FieldInfo,
    @field:MemberRef(name = "optionalData1Info")
    val optionalData1Info: FieldInfo,
    @field:MemberRef(name = "optionalData2Info")
    val optionalData2Info: FieldInfo,
    @field:MemberRef(name = "primaryIdentifierInfo")
    val primaryIdentifierInfo: FieldInfo,
    @field:MemberRef(name = "secondaryIdentifierInfo")
    val secondaryIdentifierInfo: FieldInfo,
    @field:MemberRef(name = "yearOfBirth")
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
        @MemberRef(name = "CUSTOM") CUSTOM("CUSTOM"),
        @MemberRef(name = "EDL") EDL("EDL"),
        @MemberRef(name = "TD1") TD1("TD1"),
        @MemberRef(name = "TD2") TD2("TD2"),
        @MemberRef(name = "TD3") TD3("TD3"),
        @MemberRef(name = "MRV_A") MRV_A("MRV_A"),
        @MemberRef(name = "MRV_B") MRV_B("MRV_B"),
        @MemberRef(name = "CNIS") CNIS("CNIS")
    }
}
