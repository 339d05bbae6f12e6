package nl.galtatia.mrtd.model

/**
 * Content of an ICAO 9303 travel document (passport, identity card) read from its chip.
 */
class ICAODocumentContent : DocumentContent(DocumentType.ICAO_MRTD) {

    enum class Gender {
        MALE,
        FEMALE,
        UNSPECIFIED,
        UNKNOWN
    }

    /** The document's MRZ as read from DG1, its lines one after another. */
    var mrzString: String? = null

    /** The holder and document fields of DG1 and DG11/DG12 (lists: the fields that may be given more than once). */
    var documentCode: String? = null
    var gender: Gender? = null
    var custodian: String? = null
    var nationality: String? = null
    var interpretedNationality: String? = null
    var unicodeVersion: String? = null
    var mrzPrimaryIdentifier: String? = null
    var mrzSecondaryIdentifier: String? = null
    var optionalData: String? = null
    var optionalData2: String? = null
    var placeOfBirth: List<String> = emptyList()
    var profession: String? = null
    var permanentAddress: List<String> = emptyList()
    var telephone: String? = null
    var title: String? = null
    var otherNames: List<String> = emptyList()

    public override fun copy(): DocumentContent {
        val builder = ICAODocumentContentBuilder()
        for (faceImage in faceImages) {
            builder.withFaceImage(faceImage)
        }
        for (signatureImage in signatureImages) {
            builder.withSignatureImage(signatureImage)
        }
        return builder.withDataGroupNumbers(dataGroupNumbers)
            .withDateOfBirth(dateOfBirth)
            .withDateOfExpiry(dateOfExpiry)
            .withDateOfIssue(dateOfIssue)
            .withDocumentNumber(documentNumber)
            .withFullDateOfBirth(fullDateOfBirth)
            .withInterpretedDateOfBirth(interpretedDateOfBirth)
            .withInterpretedDateOfExpiry(interpretedDateOfExpiry)
            .withInterpretedDateOfIssue(interpretedDateOfIssue)
            .withInterpretedIssuingCountry(interpretedIssuingCountry)
            .withIssuingAuthority(issuingAuthority)
            .withIssuingCountry(issuingCountry)
            .withLdsVersion(ldsVersion)
            .withNameOfHolder(nameOfHolder)
            .withPersonalNumber(personalNumber)
            .withPrimaryIdentifier(primaryIdentifier)
            .withSecondaryIdentifier(secondaryIdentifier)
            .withMrzString(mrzString)
            .withDocumentCode(documentCode)
            .withGender(gender)
            .withCustodian(custodian)
            .withNationality(nationality)
            .withInterpretedNationality(interpretedNationality)
            .withUnicodeVersion(unicodeVersion)
            .withMrzPrimaryIdentifier(mrzPrimaryIdentifier)
            .withMrzSecondaryIdentifier(mrzSecondaryIdentifier)
            .withOptionalData(optionalData)
            .withOptionalData2(optionalData2)
            .withPlaceOfBirth(placeOfBirth)
            .withProfession(profession)
            .withPermanentAddress(permanentAddress)
            .withTelephone(telephone)
            .withTitle(title)
            .withOtherNames(otherNames)
            .build()
    }
}
