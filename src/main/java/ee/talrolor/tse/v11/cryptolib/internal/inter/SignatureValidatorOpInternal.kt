package ee.talrolor.tse.v11.cryptolib.internal.inter

import java.math.BigInteger

interface SignatureValidatorOpInternal {
    fun isSecureZoneSignatureValid(
        szSignatureSchemeName: String?,
        szSignatureMessageDigestAlgorithm: String?,
        szSignatureValueInBase64: String?,
        originalSignatureScheme: String?,
        originalMessageDigestAlgorithm: String?,
        originalMessageDigestValueInBase64: String?,
        originalSignatureSaltInBase64: String?,
        keyCompositeModulusNInBase64: String?,
        keyPublicVerificationExponentE: BigInteger?
    ): Boolean
}
