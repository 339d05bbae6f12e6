package ee.talrolor.smartid.dto.jsonrpc

/**
 * The values of SignatureProtocolParameters.signatureAlgorithm.
 */
enum class SignatureAlgorithm(val value: String) {
    RSASSA_PSS("rsassa-pss"),
    SHA256_WITH_RSA("sha256WithRSAEncryption"),
    SHA384_WITH_RSA("sha384WithRSAEncryption"),
    SHA512_WITH_RSA("sha512WithRSAEncryption")
}
