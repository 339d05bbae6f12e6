package ee.talrolor.tse.v11.internal.dto

/** One TLS pin of the TSE server: certificate CN, issuer CN and the SHA-256 of its public key (Base64). */
data class SslCertificatePinTriple(
    val commonName: String,
    val issuerCommonName: String,
    val spkiSha256: String
)
