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
}
