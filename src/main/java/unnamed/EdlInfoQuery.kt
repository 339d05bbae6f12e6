package unnamed

/**
 * Asks the document server about a driving licence, by the hash of the server's public key, the document's values
 * encrypted for it and the metadata's path.
 */
class EdlInfoQuery(
    private val publicKeyHash: String?,
    private val nfcKeyValues: String?,
    private val metadataPath: String?,
)
