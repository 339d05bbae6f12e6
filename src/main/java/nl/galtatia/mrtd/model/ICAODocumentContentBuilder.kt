package nl.galtatia.mrtd.model

/**
 * Builds an [ICAODocumentContent].
 */
class ICAODocumentContentBuilder private constructor(private val icaoDocumentContent: ICAODocumentContent) :
    DocumentContentBuilder<ICAODocumentContentBuilder, ICAODocumentContent>(icaoDocumentContent) {

    constructor() : this(ICAODocumentContent())

    fun withMrzString(mrzString: String?): ICAODocumentContentBuilder {
        icaoDocumentContent.mrzString = mrzString
        return this
    }

    fun withDocumentCode(documentCode: String?): ICAODocumentContentBuilder {
        icaoDocumentContent.documentCode = documentCode
        return this
    }

    fun withGender(gender: ICAODocumentContent.Gender?): ICAODocumentContentBuilder {
        icaoDocumentContent.gender = gender
        return this
    }

    fun withCustodian(custodian: String?): ICAODocumentContentBuilder {
        icaoDocumentContent.custodian = custodian
        return this
    }

    fun withNationality(nationality: String?): ICAODocumentContentBuilder {
        icaoDocumentContent.nationality = nationality
        return this
    }

    fun withInterpretedNationality(interpretedNationality: String?): ICAODocumentContentBuilder {
        icaoDocumentContent.interpretedNationality = interpretedNationality
        return this
    }

    fun withUnicodeVersion(unicodeVersion: String?): ICAODocumentContentBuilder {
        icaoDocumentContent.unicodeVersion = unicodeVersion
        return this
    }

    fun withMrzPrimaryIdentifier(mrzPrimaryIdentifier: String?): ICAODocumentContentBuilder {
        icaoDocumentContent.mrzPrimaryIdentifier = mrzPrimaryIdentifier
        return this
    }

    fun withMrzSecondaryIdentifier(mrzSecondaryIdentifier: String?): ICAODocumentContentBuilder {
        icaoDocumentContent.mrzSecondaryIdentifier = mrzSecondaryIdentifier
        return this
    }

    fun withOptionalData(optionalData: String?): ICAODocumentContentBuilder {
        icaoDocumentContent.optionalData = optionalData
        return this
    }

    fun withOptionalData2(optionalData2: String?): ICAODocumentContentBuilder {
        icaoDocumentContent.optionalData2 = optionalData2
        return this
    }

    fun withPlaceOfBirth(placeOfBirth: List<String>): ICAODocumentContentBuilder {
        icaoDocumentContent.placeOfBirth = ArrayList(placeOfBirth)
        return this
    }

    fun withProfession(profession: String?): ICAODocumentContentBuilder {
        icaoDocumentContent.profession = profession
        return this
    }

    fun withPermanentAddress(permanentAddress: List<String>): ICAODocumentContentBuilder {
        icaoDocumentContent.permanentAddress = ArrayList(permanentAddress)
        return this
    }

    fun withTelephone(telephone: String?): ICAODocumentContentBuilder {
        icaoDocumentContent.telephone = telephone
        return this
    }

    fun withTitle(title: String?): ICAODocumentContentBuilder {
        icaoDocumentContent.title = title
        return this
    }

    fun withOtherNames(otherNames: List<String>): ICAODocumentContentBuilder {
        icaoDocumentContent.otherNames = ArrayList(otherNames)
        return this
    }
}
