package nl.galtatia.mrtd.model

/**
 * Builds an [ICAODocumentContent].
 */
class ICAODocumentContentBuilder :
    DocumentContentBuilder<ICAODocumentContentBuilder, ICAODocumentContent>(ICAODocumentContent())
