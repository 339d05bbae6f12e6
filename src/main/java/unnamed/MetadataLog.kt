package unnamed

/**
 * The document-metadata service's calls in the log, each null until made.
 */
class MetadataLog {
    internal var getDocumentInfo: ApiCallData? = null
    internal var getDeviceInfo: ApiCallData? = null
}
