/*
 * A mutable record of internal, nullable fields with no behaviour of its own; every field starts
 * null and stays null until code in the same module assigns it. The fields mix presence flags,
 * counts, check-digit values, text and a nested OcrSubstitutionLog.
 */
package unnamed

class Dg1Log {
    /**
     * Nullable, so an unset check digit stays distinct from a real value of 0.
     */
    internal var compositeCheckDigit: Int? = null
    internal var dateOfBirthPresent: Boolean? = null
    internal var checkDigitsDOB: Int? = null
    internal var documentCode: String? = null
    internal var issuingStateOrOrganization: String? = null
    internal var yearOfBirth: String? = null
    internal var genderPresent: Boolean? = null
    internal var checkDigitsDOE: Int? = null
    internal var nationalityPresent: Boolean? = null
    internal var mrzBitString: String? = null
    internal var mrzBitStringFront: String? = null
    internal var mrzBitStringBack: String? = null
    internal var primaryIdentifierPresent: Boolean? = null
    internal var secondaryIdentifierPresent: Boolean? = null
    internal var checkDigitsDocumentNumber: Int? = null
    internal var checkDigitOptionalData: Int? = null
    internal var dateOfExpiry: String? = null
    /**
     * Like the other Boolean? flags, this has three states: null when never set, then true or
     * false.
     */
    internal var issuingStateOrOrganizationEqualsNationality: Boolean? = null
    internal var primaryIdentifierUnicodeScripts: String? = null
    internal var primaryIdentifierUnicodeBlocks: String? = null
    internal var primaryIdentifierCount: Int? = null
    internal var secondaryIdentifierCount: Int? = null
    internal var secondaryIdentifierUnicodeScripts: String? = null
    internal var secondaryIdentifierUnicodeBlocks: String? = null
    /**
     * A nested log object that may stay null even when the other fields are filled.
     */
    internal var ocrSubstitutions: OcrSubstitutionLog? = null
    internal var optionalData1Present: Boolean? = null
    internal var optionalData2Present: Boolean? = null
    internal var genderUnknown: Boolean? = null
    internal var genderUnspecified: Boolean? = null
    internal var mrzLength: Int? = null
    internal var mrzBitStringCustom: String? = null
}
