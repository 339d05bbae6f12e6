/*
 * Adapts a CryptoLib instance to the InterCryptoLib interface. Most methods pass their arguments
 * to source unchanged and return its result. generateTseKeyPair first checks the params with
 * InterfaceKeyGenerationParamsValidator and then rebuilds the source's array result as a
 * KeyGenerationResult. testCSPRNGQuality converts its results through testResultMapper.
 * parseRSAPublicKeyModulusFromCertificate does not call source and throws instead. Stored data is
 * handled by source, and the only state kept here is the two constructor dependencies.
 */
package ee.talrolor.tse.v10.wrapper.internal.cryptolib

import ee.talrolor.smartid.cryptolib.CryptoLib
import ee.talrolor.tse.v10.wrapper.internal.tse.validator.InterfaceKeyGenerationParamsValidator
import ee.talrolor.tse.v11.inter.cryptolib.CryptoLib as InterCryptoLib
import ee.talrolor.tse.v11.inter.cryptolib.dto.CryptoRuntimeException
import ee.talrolor.tse.v11.inter.cryptolib.dto.InterfaceKeyGenerationParams as InterKeyGenerationParams
import ee.talrolor.tse.v11.inter.cryptolib.dto.KeyGenerationResult as InterKeyGenerationResult
import ee.talrolor.tse.v11.inter.cryptolib.dto.TestResult as InterTestResult

import java.io.InputStream
import java.lang.reflect.Type
import java.security.SecureRandom

internal class TseCryptoLibWrapper(
    private val source: CryptoLib,
    private val testResultMapper: TestResultMapper
) : InterCryptoLib {

    override fun digestAndEncodeToBase64(data: ByteArray, algorithm: String): String {
        return source.digestAndEncodeToBase64(data, algorithm)
    }

    override fun digestAndEncodeToBase64(input: InputStream, algorithm: String): String {
        return source.digestAndEncodeToBase64(input, algorithm)
    }

    override fun generateTseKeyPair(params: InterKeyGenerationParams): InterKeyGenerationResult {
        // Validation runs before source is called, so if the validator throws, no key generation
        // is started.
        InterfaceKeyGenerationParamsValidator().validateAndThrowIfNeeded(params)

        // Only the key size and the public exponent reach source; algorithmName is used only in
        // the returned result.
        val result = source.generatePQAndCreateKeyShare(
            params.keySizeBits,
            params.ePublicVerificationExponent
        )

        // The source result is read by position: 0 is the client's share, 1 the server's share
        // and 2 the modulus. A result with fewer than three entries throws. Algorithm name and
        // key size are echoed from params.
        return InterKeyGenerationResult(
            algorithmUri = params.algorithmName,
            keySizeBits = params.keySizeBits,
            d1Prime = result[0],
            d1PrimePrime = result[1],
            n1 = result[2]
        )
    }

    override fun getRandom(): SecureRandom {
        return source.getRandom()
    }


    override fun parseAndExtractHeaderFromJWS(jws: String): String {
        return source.parseAndExtractHeaderFromJWS(jws)
    }

    override fun parseAndExtractPayloadFromJWS(jws: String): String {
        return source.parseAndExtractPayloadFromJWS(jws)
    }

    /**
     * Every call throws a CryptoRuntimeException with errorCode 101, and the certificate argument
     * is never read.
     */
    override fun parseRSAPublicKeyModulusFromCertificate(certificate: String): String {
        // not supported by the wrapped library
        throw CryptoRuntimeException(
            errorCode = 101,
            errorMessage = "Function not supported by the wrapped CryptoLib"
        )
    }

    override fun removeData(key: String) {
        return source.removeData(key)
    }

    override fun <T : Any> retrieveData(key: String, type: Type): T? {
        return source.retrieveData(key, type)
    }

    override fun storeData(key: String, value: Any?) {
        source.storeData(key, value)
    }

    override fun testCSPRNGQuality(count: Int): Array<InterTestResult> {
        val results = source.testCSPRNGQuality(count)
        // The count is forwarded untouched. Each source result becomes one interface result, in
        // the same order.
        return testResultMapper.toInterfaceArray(results)
    }

}
