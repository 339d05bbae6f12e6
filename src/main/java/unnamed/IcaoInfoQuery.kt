package unnamed

/**
 * Asks the document server about an ICAO document, by the hash of the server's public key, the document's values
 * encrypted for it, and the paths of its revocation list and metadata.
 */
class IcaoInfoQuery(
    private val publicKeyHash: String?,
    private val nfcKeyValues: String?,
    private val srlPath: String?,
    private val metadataPath: String?,
)
