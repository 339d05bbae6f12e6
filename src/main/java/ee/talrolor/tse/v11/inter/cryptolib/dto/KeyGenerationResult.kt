package ee.talrolor.tse.v11.inter.cryptolib.dto

/**
 * One generated TSE key, Base64-encoded: the private exponent split into the client's share d1'
 * and the server's share d1'' (their sum is d modulo phi), and the modulus n1.
 */
class KeyGenerationResult(
    val algorithmUri: String,
    val keySizeBits: Int,
    val d1Prime: String,
    val d1PrimePrime: String,
    val n1: String
) {
    val keySizeBytes: Int
        get() = keySizeBits / 8
}
