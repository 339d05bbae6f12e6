package unnamed

/**
 * Asks the document server where this device's NFC antenna is, by the hash of the server's public key and the
 * device's values encrypted for it.
 */
class NfcLocationQuery(
    private val publicKeyHash: String,
    private val nfcKeyValues: String,
)
