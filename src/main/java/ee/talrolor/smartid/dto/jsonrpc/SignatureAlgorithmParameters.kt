/*
 * Carries the hash algorithm name, which hashType reads only for RSASSA-PSS.
 */
package ee.talrolor.smartid.dto.jsonrpc

data class SignatureAlgorithmParameters(
        val hashAlgorithm: String)
