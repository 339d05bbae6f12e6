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
            .build()
    }
}
