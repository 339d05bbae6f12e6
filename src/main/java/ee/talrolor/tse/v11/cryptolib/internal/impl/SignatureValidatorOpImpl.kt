/*
 * Verifies RSA signatures that SecureZone produced over a precomputed message digest, using Bouncy
 * Castle. isSecureZoneSignatureValid is the entry point: it checks that the required values are
 * present and that the scheme and standard digest name match those originally requested, then
 * dispatches to the PKCS#1 v1.5 or the PSS helper. Both helpers build the public key through a
 * reflective factory that picks the newer RSAKeyParameters constructor when it exists, decode
 * their Base64 inputs through the shared encodingOp, and wrap any failure in
 * SignatureValidationFailedException. A false result means the signature did not verify; missing,
 * mismatched or unsupported inputs end in exceptions instead.
 */
package ee.talrolor.tse.v11.cryptolib.internal.impl

import ee.talrolor.tse.v11.cryptolib.internal.dto.SignatureMissingRequiredValuesException
import ee.talrolor.tse.v11.cryptolib.internal.dto.SignatureTseSzValueMismatchException
import ee.talrolor.tse.v11.cryptolib.internal.dto.SignatureUnknownSchemeException
import ee.talrolor.tse.v11.cryptolib.internal.dto.SignatureValidationFailedException
import ee.talrolor.tse.v11.cryptolib.internal.inter.EncodingOpInternal
import ee.talrolor.tse.v11.cryptolib.internal.inter.SignatureValidatorOpInternal
import ee.talrolor.tse.v11.cryptolib.internal.util.PSSSignerBackwardsCompat
import ee.talrolor.tse.v11.internal.log.Log

import java.math.BigInteger

import org.bouncycastle.asn1.x509.DigestInfo
import org.bouncycastle.crypto.AsymmetricBlockCipher
import org.bouncycastle.crypto.Digest
import org.bouncycastle.crypto.Signer
import org.bouncycastle.crypto.digests.NullDigest
import org.bouncycastle.crypto.engines.RSAEngine
import org.bouncycastle.crypto.params.RSAKeyParameters
import org.bouncycastle.crypto.signers.PSSSigner
import org.bouncycastle.crypto.signers.RSADigestSigner
import org.bouncycastle.jcajce.provider.util.DigestFactory

/**
 * encodingOp supplies Base64 decoding, the mapping from SZ digest names to standard names and the
 * algorithm identifier finder, and every path below goes through it.
 */
internal class SignatureValidatorOpImpl(private val encodingOp: EncodingOpInternal) : SignatureValidatorOpInternal {
    private val log: Log = Log.getInstance(this)

    /**
     * Verifies a PKCS#1 v1.5 signature where originalMessageInBase64 already holds the digest
     * value rather than the message (the caller passes the digest), so nothing is hashed here.
     */
    internal fun isSecureZoneRsaSsaPkcs1v1p5SignatureValid(
        szSignatureValueInBase64: String,
        originalSignatureSchemeName: String,
        originalMessageDigestAlgorithm: String,
        originalMessageInBase64: String,
        n: BigInteger,
        e: BigInteger
    ): Boolean {
        // Every failure inside, including an unsupported digest name from the mapping or bad
        // Base64, is rethrown as SignatureValidationFailedException with the scheme and digest in
        // the message and the original cause kept.
        try {
            val bcRsaKeyParams = createRsaKeyParametersBasedOnBcVersionAvailable(n, e)
            /*
             * The trick is to treat this as a non-prehashed digest algorithm signature,
             * but pass it a digest algorithm instance that does nothing.
             */
            val nullDigest = NullDigest()
            // With NullDigest the signer passes the bytes it is given through unchanged, so the
            // DigestInfo built below is what gets compared with the block recovered from the
            // signature.
            val signer = RSADigestSigner(nullDigest)
            // Check the signature
            signer.init(false, bcRsaKeyParams)
            // Maps the SZ digest name to the standard name used to look up the algorithm
            // identifier; an unsupported name throws here and is wrapped by the catch.
            val tseDigestProviderName = encodingOp.getSupportedStandardDigestAlgorithmNameFromSzDigestAlgorithmNameOrThrow(
                originalMessageDigestAlgorithm
            )
            val messageDigestAlgorithmIdentifier = encodingOp
                .tseDigestAlgorithmIdentifierFinderWithDerNull.find(tseDigestProviderName)
            val digestInfo = DigestInfo(
                messageDigestAlgorithmIdentifier,
                encodingOp.decodeBytesFromBase64(originalMessageInBase64)
            )
            val digestInfoEncoded = digestInfo.encoded
            // update must follow init; the whole DER-encoded DigestInfo is fed in as the data that
            // was signed.
            signer.update(digestInfoEncoded, 0, digestInfoEncoded.size)
            // Returns false rather than throwing when the signature does not match.
            return signer.verifySignature(encodingOp.decodeBytesFromBase64(szSignatureValueInBase64))
        } catch (cause: Throwable) {
            val errorMessage = "Signature $originalSignatureSchemeName $originalMessageDigestAlgorithm " +
                    "validation failed. Unknown issue, see the trace."
            throw SignatureValidationFailedException(errorMessage, cause)
        }

    }

    /**
     * Verifies an RSASSA-PSS signature over a precomputed digest: the raw signer takes the digest
     * value as the hash instead of hashing a message, and the salt from the original request is
     * supplied explicitly.
     */
    internal fun isSecureZoneRsaSsaPssSignatureValid(
        szSignatureValueInBase64: String,
        originalSignatureSchemeName: String,
        originalMessageDigestAlgorithm: String,
        originalMessageInBase64: String,
        originalSignatureSaltInBase64: String,
        n: BigInteger,
        e: BigInteger
    ): Boolean {
        try {
            val bcRsaKeyParams = createRsaKeyParametersBasedOnBcVersionAvailable(n, e)
            val tseDigestProviderName = encodingOp.getSupportedStandardDigestAlgorithmNameFromSzDigestAlgorithmNameOrThrow(
                originalMessageDigestAlgorithm
            )
            // Two separate instances of the same digest algorithm, one for the PSS hash and one
            // for MGF1, so mask generation uses the same hash function without sharing state with
            // the main digest.
            val rsaDigest = DigestFactory.getDigest(tseDigestProviderName)
            val mgf1Digest = DigestFactory.getDigest(tseDigestProviderName)
            val originalSignatureSalt = encodingOp.decodeBytesFromBase64(originalSignatureSaltInBase64)

            // Initialize an RSA PSS signer for verification
            val rawRsaEngine = RSAEngine()
            val signer: Signer
            // Prefers the library's own createRawSigner and falls back to PSSSignerBackwardsCompat
            // with the same arguments when reflection finds none; both use the implicit trailer.
            val bcSigner = createPssSignerBasedOnBcVersionAvailable(rawRsaEngine,
                rsaDigest, mgf1Digest, originalSignatureSalt)
            if (bcSigner != null) {
                log.d("createPssSignerBasedOnBcVersionAvailable - using a PSSSigner from Bouncy Castle")
                signer = bcSigner
            } else {
                log.d("createPssSignerBasedOnBcVersionAvailable - using a Compat implementation for PSSSigner")
                signer = PSSSignerBackwardsCompat.createRawSigner(
                    rawRsaEngine,
                    rsaDigest,
                    mgf1Digest,
                    originalSignatureSalt,
                    PSSSigner.TRAILER_IMPLICIT
                )
            }
            // init(false, ...) sets the signer up for verification with the public key and must
            // come before update.
            signer.init(false, bcRsaKeyParams)
            // Check the signature
            val message = encodingOp.decodeBytesFromBase64(originalMessageInBase64)
            signer.update(message, 0, message.size)
            return signer.verifySignature(encodingOp.decodeBytesFromBase64(szSignatureValueInBase64))
        } catch (cause: Throwable) {
            val errorMessage = "Signature $originalSignatureSchemeName $originalMessageDigestAlgorithm " +
                    "validation failed. Unknown issue, see the trace."
            throw SignatureValidationFailedException(errorMessage, cause)
        }
    }

    @Suppress("ComplexCondition") // It's the nature of these validation checks
    override fun isSecureZoneSignatureValid(
        szSignatureSchemeName: String?,
        szSignatureMessageDigestAlgorithm: String?,
        szSignatureValueInBase64: String?,
        originalSignatureScheme: String?,
        originalMessageDigestAlgorithm: String?,
        originalMessageDigestValueInBase64: String?,
        originalSignatureSaltInBase64: String?,
        keyCompositeModulusNInBase64: String?,
        keyPublicVerificationExponentE: BigInteger?
    ): Boolean {
        // Checks run in this order and the first failing one throws, so a caller sees only the
        // first problem; for example a missing scheme is reported even when every other value is
        // missing too.
        if (originalSignatureScheme.isNullOrEmpty()) {
            throw SignatureMissingRequiredValuesException(
                "Signature validation failed. Missing the required original scheme value.")
        }

        // The SZ scheme must equal the original exactly; a null SZ scheme fails here as a
        // mismatch, because the original is already known to be non-empty.
        if (originalSignatureScheme != szSignatureSchemeName) {
            throw SignatureTseSzValueMismatchException(
                "Signature validation failed. The original signature scheme $originalSignatureScheme " +
                        "differs from the one returned from SecureZone: $szSignatureSchemeName."
            )
        }

        if (originalMessageDigestAlgorithm.isNullOrEmpty()) {
            throw SignatureMissingRequiredValuesException(
                "Signature validation failed. Missing the original digest algorithm name value." )
        }

        if (szSignatureMessageDigestAlgorithm.isNullOrEmpty()) {
            throw SignatureMissingRequiredValuesException(
                "Signature validation failed. Missing the SZ digest algorithm name value." )
        }

        // Compare the standard digest names rather than the raw SZ digest names
        val orgDigestAlgoStdName = encodingOp.getSupportedStandardDigestAlgorithmNameFromSzDigestAlgorithmNameOrThrow(
            originalMessageDigestAlgorithm
        )
        // Either lookup throws for an unsupported name before any comparison, and these exceptions
        // are not wrapped, unlike those inside the helpers.
        val szDigestAlgoStdName = encodingOp.getSupportedStandardDigestAlgorithmNameFromSzDigestAlgorithmNameOrThrow(
            szSignatureMessageDigestAlgorithm)

        // Two different SZ digest names that map to the same standard name pass this check.
        if (orgDigestAlgoStdName != szDigestAlgoStdName) {
            throw SignatureTseSzValueMismatchException(
                "Signature validation failed. The original digest standard name " +
                        "$orgDigestAlgoStdName differs from the standard name returned from SecureZone: " +
                        "$szDigestAlgoStdName.")
        } else if (szSignatureValueInBase64.isNullOrEmpty()) {
            throw SignatureMissingRequiredValuesException(
                "Signature validation failed. Missing the required Secure Zone signature value.")
        } else if (originalMessageDigestValueInBase64.isNullOrEmpty()) {
            throw SignatureMissingRequiredValuesException(
                "Signature validation failed. Missing the required original message digest value.")
        } else if (originalSignatureScheme == "RSASSA-PSS" &&
            originalSignatureSaltInBase64.isNullOrEmpty()) {
            // The salt is required only when the scheme is exactly RSASSA-PSS, so a PKCS#1 v1.5
            // request without a salt passes through.
            throw SignatureMissingRequiredValuesException(
                "Signature validation failed. Missing the required RSASSA-PSS salt value.")
        } else if (keyCompositeModulusNInBase64.isNullOrEmpty()) {
            throw SignatureMissingRequiredValuesException(
                "Signature validation failed. " +
                        "Missing the required composite modulus n value.")
        } else if (keyPublicVerificationExponentE == null) {
            throw SignatureMissingRequiredValuesException(
                "Signature validation failed. " +
                        "Missing the required public verification exponent e value.")
        } else if ("RSASSA-PKCS1-v1_5" == originalSignatureScheme) {
            // The modulus arrives in Base64 and is turned into a BigInteger by
            // decodeDecimalFromBase64, while e already arrives as a BigInteger.
            return isSecureZoneRsaSsaPkcs1v1p5SignatureValid(szSignatureValueInBase64!!,
                originalSignatureScheme, originalMessageDigestAlgorithm,
                originalMessageDigestValueInBase64, encodingOp.decodeDecimalFromBase64(
                    keyCompositeModulusNInBase64), keyPublicVerificationExponentE!!)
        } else if ("RSASSA-PSS" != originalSignatureScheme) {
            // Any scheme other than the two named ones is rejected here, so reaching the final
            // return implies RSASSA-PSS with a salt present.
            throw SignatureUnknownSchemeException(
                "Signature $originalSignatureScheme $originalMessageDigestAlgorithm " +
                        "validation failed. Unsupported scheme \"$originalSignatureScheme\".")
        }
        return isSecureZoneRsaSsaPssSignatureValid(szSignatureValueInBase64!!, originalSignatureScheme,
            originalMessageDigestAlgorithm, originalMessageDigestValueInBase64,
            originalSignatureSaltInBase64!!, encodingOp.decodeDecimalFromBase64(
                keyCompositeModulusNInBase64),  keyPublicVerificationExponentE!!)
    }

    /**
     * Newer BouncyCastle versions offer an RSAKeyParameters constructor with an additional boolean flag.
     * Find if the functionality is present and create the keys accordingly.
     */
    @Suppress("detekt.SwallowedException")
    private fun createRsaKeyParametersBasedOnBcVersionAvailable(
        n: BigInteger,
        e: BigInteger
    ): RSAKeyParameters {
        // getConstructor throws when the four-argument constructor is absent, which lands in the
        // catch and falls back to the three-argument form; the newer form gets false for a public
        // key and true for its final flag.
        try {
            val constructor = RSAKeyParameters::class.java.getConstructor(
                Boolean::class.javaPrimitiveType, BigInteger::class.java, BigInteger::class.java,
                Boolean::class.javaPrimitiveType
            )
            if (constructor != null) {
                return constructor.newInstance(
                        false,
                        n,
                        e,
                        true
                    )
            }
        } catch (ex: Throwable) {
            log.d("createRsaKeyParametersBasedOnBcVersionAvailable " +
                        "new constructor not available. Defaulting to the old RSAKeyParameters")
        }
        // old BC library
        return RSAKeyParameters(false, n, e)
    }

    /**
     * Creates a raw PSS signer through the static PSSSigner.createRawSigner when the BouncyCastle
     * version available at runtime provides it, otherwise returns null.
     */
    @Suppress("detekt.SwallowedException")
    private fun createPssSignerBasedOnBcVersionAvailable(
        rawRsaEngine: AsymmetricBlockCipher,
        rsaDigest: Digest,
        mgf1Digest: Digest,
        originalSignatureSalt: ByteArray): Signer? {
        // getMethod throws when createRawSigner is absent; that, or any failure of the static
        // invoke (receiver null), makes this return null, which the PSS helper takes as the cue to
        // use the compat signer.
        try {
            val method = PSSSigner::class.java.getMethod("createRawSigner",
                AsymmetricBlockCipher::class.java,
                Digest::class.java,
                Digest::class.java,
                ByteArray::class.java,
                Byte::class.java)
            if (method != null) {
                return method.invoke(null, rawRsaEngine, rsaDigest, mgf1Digest,
                    originalSignatureSalt, PSSSigner.TRAILER_IMPLICIT) as Signer?
            }
        } catch (ex: Throwable) {
            // do nothing, fall through
        }
        return null
    }
}
