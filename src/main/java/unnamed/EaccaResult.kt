package unnamed

/**
 * The log's chip-authentication (EAC-CA) result: the key id and protocol OID used, each null until
 * set.
 */
class EaccaResult {
    internal var keyHash: String? = null
    internal var keyId: String? = null
    internal var oid: String? = null
}
