package ee.talrolor.tse.v11.inter.cryptolib.dto

/** One generated TSE key pair, its values Base64-encoded. */
class KeyGenerationResult(
    val algorithmUri: String,
    val keySizeBits: Int,
    val ePublicVerificationExponent: String,
    val encryptedServerShare: String,
    val modulus: String
)
