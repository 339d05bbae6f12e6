package ee.talrolor.smartid.dto

/**
 * DTO for a single SSL/TLS certificate pin (SHA-256 hash) used by a pinning networking client.
 *
 * Certificate pins are base64 encoded hash values in the following format:
 *  pin-sha256="<value>"
 */
data class SslCertificatePinTriple(
    /**
     * Network host for which the certificate SHA-256 hash is pinned
     */
    val pinHost: String /* = java.lang.String */,
    /**
     * SHA-256 hash of a certificate allowed for pinHost
     */
    val pinHash: String /* = java.lang.String */,
    /**
     * Pin value for pinHost/pinHash
     */
    val pinValue: String /* = java.lang.String */
)
