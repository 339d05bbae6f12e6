package ee.talrolor.tse.v11.inter.cryptolib.dto

import java.math.BigInteger

/** How a TSE key pair is generated: the older scheme of the v10 engine, or FIPS 186-5 primes. */
sealed class InterfaceKeyGenerationParams(
    val algorithmName: String,
    val keySizeBits: Int,
    val ePublicVerificationExponent: BigInteger
) {
    class TseLegacy(keySizeBits: Int, ePublicVerificationExponent: BigInteger) :
        InterfaceKeyGenerationParams("TseLegacy", keySizeBits, ePublicVerificationExponent)

    class NistFips186Dash5(keySizeBits: Int, ePublicVerificationExponent: BigInteger) :
        InterfaceKeyGenerationParams("NistFips186Dash5", keySizeBits, ePublicVerificationExponent)

    override fun toString(): String =
        "${javaClass.simpleName}(keySizeBits=$keySizeBits, e=$ePublicVerificationExponent)"
}
