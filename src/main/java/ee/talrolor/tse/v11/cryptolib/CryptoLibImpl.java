/*
 * Acts as a single entry point to the crypto library: each public operation checks that its
 * operation object is installed, then passes its arguments unchanged and in the same order to that
 * object and returns the result as is. The eight operation objects sit in fields that start as
 * null and are filled one by one through the setters or together by
 * setAndroidDefaultsExceptStorage, which wires one shared encoding instance and one shared
 * random-generation instance into the crypto, signing, key-generation and KTK-agreement objects.
 * Storage is not filled by that bulk setup, so setStorageOpImpl must be called before
 * retrieveData, storeData or removeData.
 */
package ee.talrolor.tse.v11.cryptolib;

import android.content.Context;
import android.util.Pair;

import ee.talrolor.tse.v11.cryptolib.internal.dto.DiffieHellmanGroup;
import ee.talrolor.tse.v11.cryptolib.internal.dto.DiffieHellmanKeyPair;
import ee.talrolor.tse.v11.cryptolib.internal.dto.TseSignatureShare;
import ee.talrolor.tse.v11.cryptolib.internal.impl.CryptoOpImpl;
import ee.talrolor.tse.v11.cryptolib.internal.impl.EncodingOpImpl;
import ee.talrolor.tse.v11.cryptolib.internal.impl.KeyGenerationOpImpl;
import ee.talrolor.tse.v11.cryptolib.internal.impl.KtkAgreementOpImpl;
import ee.talrolor.tse.v11.cryptolib.internal.impl.RandomGenerationOpImpl;
import ee.talrolor.tse.v11.cryptolib.internal.impl.ReKeyOpImpl;
import ee.talrolor.tse.v11.cryptolib.internal.impl.SigningOpImpl;
import ee.talrolor.tse.v11.cryptolib.internal.inter.CryptoLibInternal;
import ee.talrolor.tse.v11.cryptolib.internal.inter.CryptoOpInternal;
import ee.talrolor.tse.v11.cryptolib.internal.inter.EncodingOpInternal;
import ee.talrolor.tse.v11.cryptolib.internal.inter.KtkAgreementOpInternal;
import ee.talrolor.tse.v11.cryptolib.internal.inter.RandomGenerationOpInternal;
import ee.talrolor.tse.v11.cryptolib.internal.inter.ReKeyOpInternal;
import ee.talrolor.tse.v11.cryptolib.internal.inter.SigningOpInternal;
import ee.talrolor.tse.v11.cryptolib.internal.util.TseDigestAlgorithmIdentifierFinderWithDerNull;
import ee.talrolor.tse.v11.inter.cryptolib.KeyGenerationOp;
import ee.talrolor.tse.v11.inter.cryptolib.StorageOp;
import ee.talrolor.tse.v11.inter.cryptolib.dto.CryptoRuntimeException;
import ee.talrolor.tse.v11.inter.cryptolib.dto.InterfaceKeyGenerationParams;
import ee.talrolor.tse.v11.inter.cryptolib.dto.KeyGenerationResult;
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;
import ee.talrolor.tse.v11.inter.cryptolib.dto.TestResult;
import ee.talrolor.tse.v11.internal.dto.ClientShare;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.security.SecureRandom;

import com.nimbusds.jose.JWEObject;

/**
 * Final, and clone is blocked, so the installed set of operation objects can only be changed
 * through the setters below.
 */
public final class CryptoLibImpl implements CryptoLibInternal {
    /**
     * Read only by retrieveData, storeData and removeData; setAndroidDefaultsExceptStorage leaves
     * it untouched, so it stays null until setStorageOpImpl is called.
     */
    private StorageOp storageOp;
    /**
     * Backs getRandom, generateRandomBytes, generateRandomNonce and testCSPRNGQuality; the default
     * setup hands this same instance to the signing, key-generation and KTK-agreement objects.
     */
    private RandomGenerationOpInternal randomGenerationOp;
    /**
     * Backs the Base64, integer, padding, digest and JWS-parsing calls; the default setup shares
     * this instance with the crypto, signing, key-generation and KTK-agreement objects.
     */
    private EncodingOpInternal encodingOp;
    private SigningOpInternal signingOp;
    /**
     * Backs the JWE/JWS, key encryption, modulus and certificate calls; in the default setup the
     * signing and re-key objects wrap this same instance.
     */
    private CryptoOpInternal cryptoOp;
    /**
     * Typed as the public KeyGenerationOp interface rather than an internal one, so any
     * implementation of that interface can be installed through setKeyGenerationOpImpl.
     */
    private KeyGenerationOp keyGenerationOp;
    private ReKeyOpInternal reKeyOp;
    private KtkAgreementOpInternal ktkAgreementOp;

    // Cloning is not supported.
    @Override
    protected final Object clone() throws CloneNotSupportedException {
        // Throws on every call, so no copy can end up sharing this instance's operation objects.
        throw new CloneNotSupportedException();
    }

    @Override
    public final byte[] decodeBytesFromBase64(final String base64EncodedBytes) {

        // Error code 101 marks an operation object that has not been installed; guarded methods
        // below use the same code, with the message naming the missing object.
        if (encodingOp == null) {
            throw new CryptoRuntimeException(101, "encodingOpImpl == null");
        }
        return encodingOp.decodeBytesFromBase64(base64EncodedBytes);
    }

    @Override
    public final String encodeBytesToBase64(final byte[] bytes) {

        if (encodingOp == null) {
            throw new CryptoRuntimeException(101, "encodingOpImpl == null");
        }
        return encodingOp.encodeBytesToBase64(bytes);
    }

    @Override
    public final CryptoLibImpl setAndroidDefaultsExceptStorage(final Context context) {

        // One encoding instance is built and given to every constructor that takes one, so all
        // operation objects encode and digest through the same object.
        final EncodingOpImpl encodingOpImpl = new EncodingOpImpl();

        final RandomGenerationOpImpl randomGenerationOpImpl = new RandomGenerationOpImpl();

        // This local shadows the cryptoOp field; the field keeps its previous value until
        // setCryptoOpImpl runs at the end of this method.
        final CryptoOpImpl cryptoOp = new CryptoOpImpl(encodingOpImpl);

        // Signing receives the same crypto object that later becomes the cryptoOp field, so direct
        // crypto calls and signing go through one instance.
        final SigningOpImpl signingOpImpl = new SigningOpImpl(encodingOpImpl, cryptoOp, randomGenerationOpImpl);

        final KeyGenerationOpImpl keyGenerationOp = new KeyGenerationOpImpl(encodingOpImpl, randomGenerationOpImpl);

        // Re-key operations also wrap that shared crypto object rather than a separate one.
        final ReKeyOpImpl reKeyOp = new ReKeyOpImpl(cryptoOp);

        final KtkAgreementOpImpl ktkAgreementOp = new KtkAgreementOpImpl(encodingOpImpl, randomGenerationOpImpl);

        // Each setter only stores a reference and every object is fully built above, so the order
        // of these assignments has no effect on the result.
        setRandomGenerationOpImpl(randomGenerationOpImpl);
        setEncodingOpImpl(encodingOpImpl);
        setSigningOpImpl(signingOpImpl);
        setKeyGenerationOpImpl(keyGenerationOp);
        setReKeyOpImpl(reKeyOp);
        setKtkAgreementOpImpl(ktkAgreementOp);
        setCryptoOpImpl(cryptoOp);

        // Returning this lets a caller chain setStorageOpImpl or other setters straight after the
        // default setup.
        return this;
    }

    @Override
    public final void setKeyGenerationOpImpl(final KeyGenerationOp keyGenerationOp) {
        // No null check here or in the other setters: passing null removes the operation, and
        // later guarded calls then fail with code 101.
        this.keyGenerationOp = keyGenerationOp;
    }

    @Override
    public final void setRandomGenerationOpImpl(final RandomGenerationOpInternal randomGenerationOp) {
        this.randomGenerationOp = randomGenerationOp;
    }

    @Override
    public final void setStorageOpImpl(final StorageOp storageOp) {
        // This is the only way storageOp is set; the storage methods fail with code 101 until it
        // has been called.
        this.storageOp = storageOp;
    }

    @Override
    public final void setEncodingOpImpl(final EncodingOpInternal encodingOp) {
        this.encodingOp = encodingOp;
    }

    @Override
    public final void setSigningOpImpl(final SigningOpInternal signingOp) {
        this.signingOp = signingOp;
    }

    @Override
    public final void setCryptoOpImpl(final CryptoOpInternal cryptoOp) {
        this.cryptoOp = cryptoOp;
    }

    @Override
    public final void setReKeyOpImpl(final ReKeyOpInternal reKeyOp) {
        this.reKeyOp = reKeyOp;
    }

    @Override
    public final void setKtkAgreementOpImpl(final KtkAgreementOpInternal ktkAgreementOp) {
        this.ktkAgreementOp = ktkAgreementOp;
    }


    @Override
    public final KeyGenerationResult generateTseKeyPair(final InterfaceKeyGenerationParams params) {

        // Each guarded method checks its field on every call, so an operation swapped out by a
        // setter takes effect at the next call.
        if (keyGenerationOp == null) {
            throw new CryptoRuntimeException(101, "keyGenerationOpImpl == null");
        }
        return keyGenerationOp.generateTseKeyPair(params);
    }

    /**
     * Takes a ClientShare and a shared-key string, the same types that encryptKey returns and
     * accepts, and yields the BigInteger from cryptoOp.
     */
    @Override
    public final BigInteger decryptKey(final ClientShare clientShare, final String dhSharedKey) {

        if (cryptoOp == null) {
            throw new CryptoRuntimeException(101, "cryptoOpImpl == null");
        }
        return cryptoOp.decryptKey(clientShare, dhSharedKey);
    }

    /**
     * keyLengthBits is passed through unchanged; this wrapper performs no range or sign check on
     * it.
     */
    @Override
    public final ClientShare encryptKey(final BigInteger keyToBeEncrypted, final String dhSharedKey,
            int keyLengthBits) {

        if (cryptoOp == null) {
            throw new CryptoRuntimeException(101, "cryptoOpImpl == null");
        }
        return cryptoOp.encryptKey(
            keyToBeEncrypted, dhSharedKey, keyLengthBits);
    }

    /**
     * All five arguments, including the expected zip and encryption header values, go to cryptoOp
     * unchanged; this wrapper adds only the null guard.
     */
    @Override
    public final JWEObject decryptFromTEKEncryptedJWE(
        final String json, final byte[] dhSharedKey, final String kid,
        final String expectedZipHeaderValue, final String expectedEncryptedHeaderValue) {

        if (cryptoOp == null) {
            throw new CryptoRuntimeException(101, "cryptoOpImpl == null");
        }
        return cryptoOp.decryptFromTEKEncryptedJWE(
            json, dhSharedKey, kid, expectedZipHeaderValue, expectedEncryptedHeaderValue);
    }

    @Override
    public final String encryptToTEKEncryptedJWE(final String plainTextToEncrypt, final byte[] dhSharedKey,
            final String kid, final String zipHeaderValue, final String encryptedHeaderValue) {

        if (cryptoOp == null) {
            throw new CryptoRuntimeException(101, "cryptoOpImpl == null");
        }
        return cryptoOp.encryptToTEKEncryptedJWE(
            plainTextToEncrypt, dhSharedKey, kid, zipHeaderValue, encryptedHeaderValue);
    }

    /**
     * Reads the key id from an already parsed JWEObject, whereas readKeyIdFromJOSEJWS below takes
     * the raw JWS string.
     */
    @Override
    public final String readKeyIdFromJOSEJWE(final JWEObject reEncryptedJWS) {

        if (cryptoOp == null) {
            throw new CryptoRuntimeException(101, "cryptoOpImpl == null");
        }
        return cryptoOp.readKeyIdFromJOSEJWE(reEncryptedJWS);
    }

    @Override
    public final String readKeyIdFromJOSEJWS(final String apiServerJOSEJWS) {

        if (cryptoOp == null) {
            throw new CryptoRuntimeException(101, "cryptoOpImpl == null");
        }
        return cryptoOp.readKeyIdFromJOSEJWS(apiServerJOSEJWS);
    }

    /**
     * Eight string and byte arguments are forwarded in the same order, so a caller reordering them
     * here would silently swap header values.
     */
    @Override
    public final String encryptToKTKEncryptedJWE(final byte[] dhSharedKey, final String expectedJWEHeaderTyp,
            final String expectedJWEHeaderCty, final String expectedJWEHeaderEnc, final String expectedJWEHeaderAlg,
            final String expectedJWEHeaderKid, final String expectedJWEHeaderZip, final String clientChallenge) {

        if (cryptoOp == null) {
            throw new CryptoRuntimeException(101, "cryptoOpImpl == null");
        }
        return cryptoOp.encryptToKTKEncryptedJWE(
            dhSharedKey, expectedJWEHeaderTyp, expectedJWEHeaderCty, expectedJWEHeaderEnc, expectedJWEHeaderAlg,
            expectedJWEHeaderKid, expectedJWEHeaderZip, clientChallenge);
    }

    /**
     * Unlike the guarded methods this reads encodingOp directly, so encodingOp must already be set
     * through the default setup or setEncodingOpImpl.
     */
    @Override
    public final String getSupportedStandardDigestAlgorithmNameFromSzDigestAlgorithmNameOrThrow(
        final String hashTypeFromSz) {
        return encodingOp.getSupportedStandardDigestAlgorithmNameFromSzDigestAlgorithmNameOrThrow(hashTypeFromSz);
    }

    /**
     * Also reads encodingOp without the guard, with the same precondition as the method above.
     */
    @Override
    public final TseDigestAlgorithmIdentifierFinderWithDerNull getTseDigestAlgorithmIdentifierFinderWithDerNull() {
        return encodingOp.getTseDigestAlgorithmIdentifierFinderWithDerNull();
    }

    @Override
    public final byte[] encodePositiveBigIntegerAsBytes(final BigInteger bigDecimalToEncodeAsBytes) {

        if (encodingOp == null) {
            throw new CryptoRuntimeException(101, "encodingOpImpl == null");
        }
        return encodingOp.encodePositiveBigIntegerAsBytes(bigDecimalToEncodeAsBytes);
    }

    /**
     * blockByteSize is passed as is; any handling of values shorter or longer than the block
     * happens inside encodingOp.
     */
    @Override
    public final byte[] padToSize(final byte[] valueToPad, final int blockByteSize) {

        if (encodingOp == null) {
            throw new CryptoRuntimeException(101, "encodingOpImpl == null");
        }
        return encodingOp.padToSize(valueToPad, blockByteSize);
    }

    @Override
    public final BigInteger decodeDecimalFromBase64(final String base64EncodedBytesToDecodeAsDecimal) {

        if (encodingOp == null) {
            throw new CryptoRuntimeException(101, "encodingOpImpl == null");
        }
        return encodingOp.decodeDecimalFromBase64(base64EncodedBytesToDecodeAsDecimal);
    }

    @Override
    public final String encodeDecimalToBase64(final BigInteger decimalToEncode) {

        if (encodingOp == null) {
            throw new CryptoRuntimeException(101, "encodingOpImpl == null");
        }
        return encodingOp.encodeDecimalToBase64(decimalToEncode);
    }

    /**
     * Returns whatever SecureRandom randomGenerationOp supplies; in the default setup that is the
     * same generator the signing, key-generation and KTK-agreement objects were built with.
     */
    @Override
    public final SecureRandom getRandom() {

        if (randomGenerationOp == null) {
            throw new CryptoRuntimeException(101, "randomGenerationOpImpl == null");
        }
        return randomGenerationOp.getRandom();
    }

    @Override
    public final boolean verifyKTKSignedJWS(
        final String jws, final String expectedRSASSAPSS384HeaderAlg, final String expectedSigningCertificateKid,
        final String expectedJWSHeaderTyp, final String expectedJWSHeaderCty, final String clientChallenge,
        final String serverChallenge) {

        if (cryptoOp == null) {
            throw new CryptoRuntimeException(101, "cryptoOpImpl == null");
        }
        return cryptoOp.verifyKTKSignedJWS(
            jws, expectedRSASSAPSS384HeaderAlg, expectedSigningCertificateKid, expectedJWSHeaderTyp,
            expectedJWSHeaderCty, clientChallenge, serverChallenge);
    }

    /**
     * Same inputs as verifyKTKSignedJWS plus an array of name and value pairs, all forwarded
     * together to cryptoOp in one call.
     */
    @Override
    public final boolean verifyKTKSignedJWSAndCheckForRequiredContentValues(
        final String jws,
        final String expectedRSASSAPSS384HeaderAlg,
        final String expectedSigningCertificateKid,
        final String expectedJWSHeaderTyp,
        final String expectedJWSHeaderCty,
        final String clientChallenge, final String serverChallenge, final Pair<String, String>[] claimsAndValues) {

        if (cryptoOp == null) {
            throw new CryptoRuntimeException(101, "cryptoOpImpl == null");
        }
        return cryptoOp.
            verifyKTKSignedJWSAndCheckForRequiredContentValues(
                jws, expectedRSASSAPSS384HeaderAlg, expectedSigningCertificateKid, expectedJWSHeaderTyp,
                expectedJWSHeaderCty, clientChallenge, serverChallenge, claimsAndValues
            );
    }

    /**
     * Reads cryptoOp without the guard, so cryptoOp must already be installed before this is
     * called.
     */
    @Override
    public final boolean verifyKeyCompositeModulusAgainstClientModulus(
        final String clientModulusBase64, final String compositeModulusBase64) {

        return cryptoOp.verifyKeyCompositeModulusAgainstClientModulus(clientModulusBase64, compositeModulusBase64);
    }

    /**
     * Goes to reKeyOp, which in the default setup wraps the shared crypto object, rather than to
     * cryptoOp directly.
     */
    @Override
    public final boolean verifyReKeyCompositeModulusReplacement(
        final String newClientModulus, final String newCompositeModulus) {

        if (reKeyOp == null) {
            throw new CryptoRuntimeException(101, "reKeyOpImpl == null");
        }
        return reKeyOp.verifyReKeyCompositeModulusReplacement(newClientModulus, newCompositeModulus);
    }

    /**
     * length is forwarded unchanged; zero or negative values are not checked here.
     */
    @Override
    public final byte[] generateRandomBytes(int length) {

        if (randomGenerationOp == null) {
            throw new CryptoRuntimeException(101, "randomGenerationOpImpl == null");
        }
        return randomGenerationOp.generateRandomBytes(length);
    }

    @Override
    public final byte[] generateRandomNonce() {

        if (randomGenerationOp == null) {
            throw new CryptoRuntimeException(101, "randomGenerationOpImpl == null");
        }
        return randomGenerationOp.generateRandomNonce();
    }

    /**
     * All seven signing inputs, including salt size and the digest names, are forwarded in the
     * same order to signingOp.
     */
    @Override
    public final TseSignatureShare sign(final ClientShare clientShare, final String dataToSign, final int saltSize,
            final String tsrCertificateSerial, final String tsrIssuerDNNameBase64, final String digestIn,
            final String digestAgainst) {

        if (signingOp == null) {
            throw new CryptoRuntimeException(101, "signingOpImpl == null");
        }
        return signingOp.sign(
            clientShare, dataToSign, saltSize, tsrCertificateSerial, tsrIssuerDNNameBase64, digestIn, digestAgainst);
    }

    @Override
    public final String generateRsaSsaPssSignatureSalt(final String digestAlgorithm) {

        if (signingOp == null) {
            throw new CryptoRuntimeException(101, "signingOpImpl == null");
        }
        return signingOp.generateRsaSsaPssSignatureSalt(digestAlgorithm);
    }

    @Override
    public final byte[] encodeI2OSP(final BigInteger bigIntegerToEncode, final int modulusSizeBits) {

        if (encodingOp == null) {
            throw new CryptoRuntimeException(101, "encodingOpImpl == null");
        }
        return encodingOp.encodeI2OSP(bigIntegerToEncode, modulusSizeBits);
    }

    /**
     * T is inferred at the call site, and the Type parameter lets a caller ask for a parameterized
     * type such as a generic list.
     */
    @Override
    public final <T> T retrieveData(final String storageDataKey, final Type desiredObjectType)
        throws CryptoRuntimeException {

        if (storageOp == null) {
            throw new CryptoRuntimeException(101, "storeImpl == null");
        }
        return storageOp.retrieveData(storageDataKey, desiredObjectType);
    }

    /**
     * Although StorageException is declared, a missing store is reported as the unchecked
     * CryptoRuntimeException with code 101.
     */
    @Override
    public final void storeData(final String storageDataKey,
            final Object objectToStore) throws StorageException {

        if (storageOp == null) {
            throw new CryptoRuntimeException(101, "storeImpl == null");
        }
        storageOp.storeData(storageDataKey, objectToStore);
    }


    /**
     * Same guard as storeData: a missing store gives code 101 before any StorageException could
     * arise.
     */
    @Override
    public final void removeData(final String storageDataKey) throws StorageException {

        if (storageOp == null) {
            throw new CryptoRuntimeException(101, "storeImpl == null");
        }
        storageOp.removeData(storageDataKey);
    }

    /**
     * First of three overloads that differ only in input form: a byte array, an InputStream, or an
     * arbitrary object, each digested with the named algorithm.
     */
    @Override
    public final String digestAndEncodeToBase64(final byte[] data, final String sz_digestAlg) {

        if (encodingOp == null) {
            throw new CryptoRuntimeException(101, "encodingOpImpl == null");
        }
        return encodingOp.digestAndEncodeToBase64(data, sz_digestAlg);
    }

    /**
     * The stream is handed to encodingOp as is; this wrapper neither reads nor closes it.
     */
    @Override
    public final String digestAndEncodeToBase64(final InputStream dataStream, final String sz_digestAlg) {

        if (encodingOp == null) {
            throw new CryptoRuntimeException(101, "encodingOpImpl == null");
        }
        return encodingOp.digestAndEncodeToBase64(dataStream, sz_digestAlg);
    }

    /**
     * The object is forwarded without conversion; how it becomes bytes for the digest is left to
     * encodingOp.
     */
    @Override
    public final String digestAndEncodeToBase64(final Object robj, final String sz_digestAlg) {

        if (encodingOp == null) {
            throw new CryptoRuntimeException(101, "encodingOpImpl == null");
        }
        return encodingOp.digestAndEncodeToBase64(robj, sz_digestAlg);
    }

    /**
     * Header and payload extraction below share the same guard and both take the whole JWS string.
     */
    @Override
    public final String parseAndExtractHeaderFromJWS(final String mockedSignedJWS) {

        if (encodingOp == null) {
            throw new CryptoRuntimeException(101, "encodingOpImpl == null");
        }
        return encodingOp.parseAndExtractHeaderFromJWS(mockedSignedJWS);
    }

    @Override
    public final String parseAndExtractPayloadFromJWS(final String mockedSignedJWS) {

        if (encodingOp == null) {
            throw new CryptoRuntimeException(101, "encodingOpImpl == null");
        }
        return encodingOp.parseAndExtractPayloadFromJWS(mockedSignedJWS);
    }

    /**
     * Forwards the certificate string unchanged and returns the modulus string cryptoOp produces.
     */
    @Override
    public final String parseRSAPublicKeyModulusFromCertificate(final String szTestCertificateForXAdES) {

        if (cryptoOp == null) {
            throw new CryptoRuntimeException(101, "cryptoOpImpl == null");
        }
        return cryptoOp.parseRSAPublicKeyModulusFromCertificate(szTestCertificateForXAdES);
    }

    /**
     * numberOfTestLoops is forwarded unchanged, and the result array comes straight from
     * randomGenerationOp.
     */
    @Override
    public final TestResult[] testCSPRNGQuality(final int numberOfTestLoops) {

        if (randomGenerationOp == null) {
            throw new CryptoRuntimeException(101, "randomGenerationOpImpl == null");
        }
        return randomGenerationOp.testCSPRNGQuality(numberOfTestLoops);
    }

    /**
     * Both KTK-agreement methods check ktkAgreementOp, the field set by setKtkAgreementOpImpl or
     * the default setup.
     */
    @Override
    public final DiffieHellmanKeyPair generateDiffieHellmanKeyPair(final DiffieHellmanGroup diffieHellmanGroup) {

        if (ktkAgreementOp == null) {
            throw new CryptoRuntimeException(101, "keyGenerationOpImpl == null");
        }
        return ktkAgreementOp.generateDiffieHellmanKeyPair(diffieHellmanGroup);
    }

    /**
     * Takes the key pair from generateDiffieHellmanKeyPair together with the other side's public
     * value and returns the derived bytes from ktkAgreementOp.
     */
    @Override
    public final byte[] calculateConcatKDFWithSHA256(final DiffieHellmanKeyPair tekDiffieHellmanKeyPair,
        final BigInteger ktkDiffieHellmanPublic) {

        if (ktkAgreementOp == null) {
            throw new CryptoRuntimeException(101, "keyGenerationOpImpl == null");
        }
        return ktkAgreementOp.calculateConcatKDFWithSHA256(
            tekDiffieHellmanKeyPair, ktkDiffieHellmanPublic);
    }

}
