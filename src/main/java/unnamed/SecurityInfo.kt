package unnamed

/**
 * The log's DG14 section: the raw data group and the OIDs of the PACE protocols it offers, each
 * null until set.
 */
class SecurityInfo {
    internal var rawData: ByteArray? = null
    internal var supportedPACEAlgorithmOIDs: List<String>? = null
}
