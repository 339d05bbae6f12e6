package unnamed

/**
 * A class holding the public key data and key type.
 */
class PublicKeyInfo {
    /** The type of the public key. */
    internal var typeOfPublicKey: String? = null

    /** The raw data of the public key. */
    internal var rawData: ByteArray? = null
}
