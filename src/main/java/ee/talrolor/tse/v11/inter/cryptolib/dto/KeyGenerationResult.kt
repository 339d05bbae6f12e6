package ee.talrolor.tse.v11.inter.cryptolib.dto

/**
 * One generated TSE key, Base64-encoded: the private exponent split into the client's share and
 * the server's share (their sum is d modulo phi), and the modulus n1.
 */
class KeyGenerationResult(
    val algorithmUri: String,
    val keySizeBits: Int,
    val clientShare: String,
    val serverShare: String,
    val modulus: String
)
