/*
 * Signature request inputs in which only signatureAlgorithm is required and every other field may
 * be null.
 */
package ee.talrolor.smartid.dto.jsonrpc

data class SignatureProtocolParameters (
    val rpChallenge: String?,
    val digest: String?,
    val serverRandom: String?,
    val signatureAlgorithm: String,
    val signatureAlgorithmParameters: SignatureAlgorithmParameters?
)
