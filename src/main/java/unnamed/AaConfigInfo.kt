package unnamed

/**
 * The log's active-authentication configuration: the algorithms and the encoded public key, each
 * null until set.
 */
class AaConfigInfo {
    internal var digestAlgorithm: String? = null
    internal var publicKey: ByteArray? = null
    internal var signatureAlgorithm: String? = null
}
