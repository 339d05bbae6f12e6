package nl.galtatia.logging.data

/**
 * The MRZ of one captured side in the log: read by the OCR (with its scores, the assumptions it
 * made and the custom validator it passed) or keyed in by hand.
 */
class MRZOCR {
    var ocrUsed: Boolean? = null
    var manualkeyUsed: Boolean? = null
    var scores: FloatArray? = null
    var assumptionsUsed: String? = null
    var customMRZValidator: String? = null
    var qrUsed: Boolean? = null
    var documentType: String? = null
    var documentCode: String? = null
    var documentVersion: String? = null
    var issuingStateOrOrganization: String? = null
    var issuingStateOrOrganizationEqualsNationality: Boolean? = null
    var mrzLineCount: Int? = null
    var mrzLineLength: Int? = null
    var dateOfBirthPresent: Boolean? = null
    var yearOfBirth: String? = null
    var dateOfExpiry: String? = null
    var genderPresent: Boolean? = null
    var nationalityPresent: Boolean? = null
    var optionalData1Present: Boolean? = null
    var optionalData2Present: Boolean? = null
    var primaryIdentifierPresent: Boolean? = null
    var primaryIdentifierCount: Int? = null
    var secondaryIdentifierPresent: Boolean? = null
    var secondaryIdentifierCount: Int? = null
}
