package ee.talrolor.tse.v11.cryptolib.internal.dto

import ee.talrolor.tse.v11.inter.cryptolib.dto.CryptoRuntimeException
import ee.talrolor.tse.v11.inter.cryptolib.dto.InterfaceKeyGenerationParams
import java.math.BigInteger

/** The key generation parameters as KeyGenerationOpImpl works with them. */
sealed class KeyGenerationOpImplParams {
    class TseLegacy(val keySizeBits: Int, val ePublicVerificationExponent: BigInteger) : KeyGenerationOpImplParams()

    /**
     * RSA primes p, q from auxiliary probable primes (FIPS 186-5, A.1.6). The auxiliary primes
     * are xP1LenBits and xP2LenBits long; Miller-Rabin rounds follow FIPS 186-4 table C.3; x is
     * drawn from [sqrt(2) * 2^(nlen/2 - 1), 2^(nlen/2) - 1].
     */
    class NistFips186Dash5(val keySizeBits: Int, val ePublicVerificationExponent: BigInteger) : KeyGenerationOpImplParams() {
        init {
            if (keySizeBits != 2048 && keySizeBits != 3072) {
                throw CryptoRuntimeException(107, "Only 2048 and 3072 are supported!")
            }
        }

        val xP1LenBits: Int = if (keySizeBits == 2048) 416 else 640
        val xP2LenBits: Int = xP1LenBits
        val mrIterationsForP1P2Q1Q2: Int = if (keySizeBits == 2048) 38 else 41
        val mrIterationsForPQ: Int = if (keySizeBits == 2048) 5 else 4
        val lowerBoundOfX: BigInteger = BigInteger.ONE.shiftLeft(keySizeBits - 1).sqrt().add(BigInteger.ONE)
    }

    companion object {
        fun fromInterfaceKeyGenerationParams(params: InterfaceKeyGenerationParams): KeyGenerationOpImplParams =
            when (params) {
                is InterfaceKeyGenerationParams.TseLegacy ->
                    TseLegacy(params.keySizeBits, params.ePublicVerificationExponent)
                is InterfaceKeyGenerationParams.NistFips186Dash5 ->
                    NistFips186Dash5(params.keySizeBits, params.ePublicVerificationExponent)
            }
    }
}
