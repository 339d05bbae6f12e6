/*
 * Holds nullable values for one log record: a document signing certificate or error text for it,
 * one hash per data group 1 to 16, an encrypted digest, raw bytes, digest and encryption algorithm
 * names, Unicode and LDS version strings, a serial number and an issuer principal as bytes.
 */
package unnamed

class SodLog {
    internal var docSigningCertificateError: String? = null
    internal var docSigningCertificate: ByteArray? = null
    /**
     * Each dgNhash field matches data group N, and a group whose hash is never set stays null.
     */
    internal var dg1hash: ByteArray? = null
    internal var dg2hash: ByteArray? = null
    internal var dg3hash: ByteArray? = null
    internal var dg4hash: ByteArray? = null
    internal var dg5hash: ByteArray? = null
    internal var dg6hash: ByteArray? = null
    internal var dg7hash: ByteArray? = null
    internal var dg8hash: ByteArray? = null
    internal var dg9hash: ByteArray? = null
    internal var dg10hash: ByteArray? = null
    internal var dg11hash: ByteArray? = null
    internal var dg12hash: ByteArray? = null
    internal var dg13hash: ByteArray? = null
    internal var dg14hash: ByteArray? = null
    internal var dg15hash: ByteArray? = null
    internal var dg16hash: ByteArray? = null
    internal var encryptedDigest: ByteArray? = null
    internal var rawData: ByteArray? = null
    internal var digestAlgorithm: String? = null
    internal var digestEncryptionAlgorithm: String? = null
    internal var signerInfoDigestAlgorithm: String? = null
    internal var unicodeVersion: String? = null
    internal var ldsVersion: String? = null
    internal var serialNumber: String? = null
    internal var issuerX500Principal: ByteArray? = null
}
