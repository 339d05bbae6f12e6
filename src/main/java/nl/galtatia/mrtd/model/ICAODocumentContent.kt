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
    var documentCode: String? = null
        internal set
    var gender: Gender? = null
        internal set
    var custodian: String? = null
        internal set
    var nationality: String? = null
        internal set
    var interpretedNationality: String? = null
        internal set
    var unicodeVersion: String? = null
        internal set
    var mrzPrimaryIdentifier: String? = null
        internal set
    var mrzSecondaryIdentifier: String? = null
        internal set
    var optionalData: String? = null
        internal set
    var optionalData2: String? = null
        internal set
    var placeOfBirth: List<String> = emptyList()
        internal set
    var profession: String? = null
        internal set
    var permanentAddress: List<String> = emptyList()
        internal set
    var telephone: String? = null
        internal set
    var title: String? = null
        internal set
    var otherNames: List<String> = emptyList()
        internal set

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
