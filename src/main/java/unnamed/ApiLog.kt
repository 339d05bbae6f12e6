package unnamed

/**
 * The log's API section: the server calls made for the read.
 */
class ApiLog {
    internal var metadata: MetadataLog? = null
}
