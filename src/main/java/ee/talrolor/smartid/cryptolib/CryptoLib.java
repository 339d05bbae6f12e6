/*
 * Gathers the library's encoding, storage, crypto, signing, key generation and random operations
 * behind one object that implements all six operation interfaces and forwards each call to a
 * pluggable implementation held in a field. A caller creates an instance with newInstance, then
 * either calls setAndroidDefaults with an Android context or supplies each implementation through
 * its setter; the interface methods work only after that. Every forwarding method reads its field
 * once and throws CryptoRuntimeException with ERROR_CODE_IMPL_IS_NULL when the field is unset.
 * Otherwise it returns whatever the implementation returns. The public constants hold algorithm
 * names, audience and purpose strings, and lengths shared with callers.
 */
package ee.talrolor.smartid.cryptolib;

import android.content.Context;

import ee.talrolor.smartid.cryptolib.dto.ClientShare;
import ee.talrolor.smartid.cryptolib.dto.CryptoRuntimeException;
import ee.talrolor.smartid.cryptolib.dto.DiffieHellmanGroup;
import ee.talrolor.smartid.cryptolib.dto.DiffieHellmanKeyPair;
import ee.talrolor.smartid.cryptolib.dto.StorageException;
import ee.talrolor.smartid.cryptolib.dto.TestResult;
import ee.talrolor.smartid.cryptolib.dto.ValuePair;
import ee.talrolor.smartid.cryptolib.impl.CryptoOpImpl;
import ee.talrolor.smartid.cryptolib.impl.EncodingOpImpl;
import ee.talrolor.smartid.cryptolib.impl.KeyGenerationOpImpl;
import ee.talrolor.smartid.cryptolib.impl.RandomGenerationOpImpl;
import ee.talrolor.smartid.cryptolib.impl.SigningOpImpl;
import ee.talrolor.smartid.cryptolib.impl.StorageOpImpl;
import ee.talrolor.smartid.cryptolib.inter.CryptoOp;
import ee.talrolor.smartid.cryptolib.inter.EncodingOp;
import ee.talrolor.smartid.cryptolib.inter.KeyGenerationOp;
import ee.talrolor.smartid.cryptolib.inter.RandomGenerationOp;
import ee.talrolor.smartid.cryptolib.inter.SigningOp;
import ee.talrolor.smartid.cryptolib.inter.StorageOp;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.SecureRandom;

import com.nimbusds.jose.JWEObject;

/**
 * Facade class for external clients.
 */
public final class CryptoLib
	implements CryptoOp, EncodingOp, KeyGenerationOp, RandomGenerationOp, SigningOp, StorageOp {


	// CS-PRNG quality test names for testCSPRNGQuality
	public static final String CSPRNG_QUALITY_TEST_MONOBIT = "FIPS 140-1 Monobit test";
	public static final String CSPRNG_QUALITY_TEST_POKER = "FIPS 140-1 Poker test";
	public static final String CSPRNG_QUALITY_TEST_RUNS = "FIPS 140-1 Runs test";
	public static final String CSPRNG_QUALITY_TEST_LONG_RUNS = "FIPS 140-1 Long Runs test";

	/**
	 * Charset.forName cannot fail here because every Java platform must support UTF-8, so
	 * initializing the class never throws on this line.
	 */
	public static final Charset DEFAULT_ENCODING = Charset.forName("UTF-8");

	/**
	 * These two are the registered JOSE identifiers for RSA-OAEP key encryption and AES-128-CBC
	 * with HMAC-SHA-256 content encryption, in the string form taken by the jweAlgorithm and
	 * jweEncoding parameters below.
	 */
	public static final String JWE_ALGORITHM_NAME_RSA_OAEP = "RSA-OAEP";
	public static final String JWE_ENCODING_NAME_A128CBC_HS256 = "A128CBC-HS256";
	/**
	 * The facade itself never reads these audience and purpose strings; callers pass them as
	 * jweAudience, jwePurpose or supposedJWEAudienceValue, and the implementations receive them
	 * unchanged.
	 */
	public static final String JWE_AUDIENCE_VALUE_CLIENT = "CLIENT";
	public static final String JWE_AUDIENCE_VALUE_SERVER = "SERVER";
	public static final String JWE_PURPOSE_VALUE_DH = "DH";
	public static final String JWE_PURPOSE_VALUE_CLIENT_2ND_PART = "CLIENT2NDPART";
	public static final String JWE_PURPOSE_VALUE_CLIENT_SIGNATURE_SHARE = "CLIENTSIGNATURESHARE";


	/**
	 * Modulus lengths in bits pair with the I2OSP octet lengths below: 2048 / 8 = 256 and 3072 / 8
	 * = 384, so a value sized to a 2048-bit modulus encodes to exactly 256 bytes.
	 */
	public static final int N_LEN_2048 = 2048;
	public static final int N_LEN_3072 = 3072;
	public static final int JWE_I2OSP_X_LEN_256 = 256;
	public static final int JWE_I2OSP_X_LEN_384 = 384;


	/**
	 * Each implementation field starts null and stays null until its setter or setAndroidDefaults
	 * runs. Calling a forwarding method for an unset field throws a descriptive
	 * CryptoRuntimeException instead of a NullPointerException.
	 */
	private StorageOp storageOpImpl;
	private SigningOp signingOpImpl;
	private EncodingOp encodingOpImpl;
	private KeyGenerationOp keyGenerationOpImpl;
	private RandomGenerationOp randomGenerationOpImpl;
	private CryptoOp cryptoOpImpl;


	/**
	 * @return created instance of cryptolib instance for accessing cryptolib features.
	 */
	public static CryptoLib newInstance() {
		// Returns a fresh instance with every implementation unset, so callers must configure it
		// first, for example newInstance().setAndroidDefaults(ctx).
		return new CryptoLib();
	}


	/**
	 * Sets default values for required implementation classes.
	 *
	 * @param ctx Android context for setting up {@link StorageOp} implementation.
	 * @return cryptolib instance for method chaining.
	 */
	public final CryptoLib setAndroidDefaults(final Context ctx) {
		// Encoding and random implementations take no dependencies, so they are built first. The
		// single encoding instance is then shared by the crypto, signing and key generation
		// implementations and by the facade itself.
		final EncodingOpImpl encodingOp = new EncodingOpImpl();
		final RandomGenerationOpImpl randomOp = new RandomGenerationOpImpl();

		// The crypto implementation must exist before the signing one, which takes it as a
		// constructor argument.
		final CryptoOpImpl cryptoOp = new CryptoOpImpl(encodingOp);

		// Only the storage implementation needs the Android context.
		final StorageOpImpl storageOp = new StorageOpImpl(ctx);
		final SigningOpImpl signingOp = new SigningOpImpl(encodingOp, cryptoOp);
		final KeyGenerationOpImpl keyGenOp = new KeyGenerationOpImpl(encodingOp, randomOp);

		// These setters replace any implementations set earlier, so calling this after custom
		// setters discards them. The order of the six calls does not matter because each writes a
		// separate field.
		setRandomGenerationOpImpl(randomOp);
		setEncodingOpImpl(encodingOp);
		setSigningOpImpl(signingOp);
		setStorageOpImpl(storageOp);
		setKeyGenerationOpImpl(keyGenOp);
		setCryptoOpImpl(cryptoOp);
		// Returning this lets creation and setup chain in one expression.
		return this;
	}


	/**
	 * Being private, this constructor leaves newInstance as the only way to obtain an instance,
	 * and the final class cannot be subclassed to add another.
	 */
	private CryptoLib() {
		// Instances are created through newInstance()
	}


	// =========================================================================
	// *** Basic object extensions ***
	// =========================================================================

	/* Prevent cloning. */
	@Override
	protected final Object clone() throws CloneNotSupportedException {
		// Always throws, so no second instance can be made that shares the same implementation
		// references.
		throw new CloneNotSupportedException();
	}


	// =========================================================================
	// *** EncodingOp ***
	// =========================================================================
	@Override
	public final String encodeDecimalToBase64(final BigInteger n) {
		// The field is copied to a local once, so the null check and the call use the same
		// reference even if a setter runs in between. Every forwarding method below follows this
		// pattern.
		final EncodingOp op = encodingOpImpl;
		if (op == null) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_IMPL_IS_NULL, "encodingOpImpl == null");
		}
		return op.encodeDecimalToBase64(n);
	}

	@Override
	public final BigInteger decodeDecimalFromBase64(final String base64) {
		final EncodingOp op = encodingOpImpl;
		if (op == null) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_IMPL_IS_NULL, "encodingOpImpl == null");
		}
		return op.decodeDecimalFromBase64(base64);
	}

	@Override
	public final byte[] encodePositiveBigIntegerAsBytes(final BigInteger x) {
		final EncodingOp op = encodingOpImpl;
		if (op == null) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_IMPL_IS_NULL, "encodingOpImpl == null");
		}
		return op.encodePositiveBigIntegerAsBytes(x);
	}

	@Override
	public final byte[] decodeBytesFromBase64(final String base64) {
		final EncodingOp op = encodingOpImpl;
		if (op == null) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_IMPL_IS_NULL, "encodingOpImpl == null");
		}
		return op.decodeBytesFromBase64(base64);
	}

	@Override
	public final byte[] padToSize(final byte[] x, final int size) {
		final EncodingOp op = encodingOpImpl;
		if (op == null) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_IMPL_IS_NULL, "encodingOpImpl == null");
		}
		return op.padToSize(x, size);
	}

	@Override
	public final String encodeBytesToBase64(final byte[] x) {
		final EncodingOp op = encodingOpImpl;
		if (op == null) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_IMPL_IS_NULL, "encodingOpImpl == null");
		}
		return op.encodeBytesToBase64(x);
	}

	/**
	 * xLen is the output length in octets, for instance JWE_I2OSP_X_LEN_256 for a value sized to a
	 * 2048-bit modulus.
	 */
	@Override
	public final byte[] encodeI2OSP(final BigInteger x, final int xLen) {
		final EncodingOp op = encodingOpImpl;
		if (op == null) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_IMPL_IS_NULL, "encodingOpImpl == null");
		}
		return op.encodeI2OSP(x, xLen);
	}

	/**
	 * The static type of data picks one of the three digestAndEncodeToBase64 overloads at compile
	 * time. A byte[] goes to this one and an InputStream to the next. Anything else, including a
	 * byte[] held in an Object variable, goes to the Object overload.
	 */
	@Override
	public final String digestAndEncodeToBase64(final byte[] data, final String digestAlgorithm) {
		final EncodingOp op = encodingOpImpl;
		if (op == null) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_IMPL_IS_NULL, "encodingOpImpl == null");
		}
		return op.digestAndEncodeToBase64(data, digestAlgorithm);
	}

	@Override
	public final String digestAndEncodeToBase64(final InputStream data, final String digestAlgorithm) {
		final EncodingOp op = encodingOpImpl;
		if (op == null) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_IMPL_IS_NULL, "encodingOpImpl == null");
		}
		return op.digestAndEncodeToBase64(data, digestAlgorithm);
	}

	@Override
	public final String digestAndEncodeToBase64(final Object data, final String digestAlgorithm) {
		final EncodingOp op = encodingOpImpl;
		if (op == null) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_IMPL_IS_NULL, "encodingOpImpl == null");
		}
		return op.digestAndEncodeToBase64(data, digestAlgorithm);
	}

	@Override
	public final String parseAndExtractPayloadFromJWS(final String unparsedJWSInStringRepresentation) {
		final EncodingOp op = encodingOpImpl;
		if (op == null) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_IMPL_IS_NULL, "encodingOpImpl == null");
		}

		return op.parseAndExtractPayloadFromJWS(unparsedJWSInStringRepresentation);
	}

	@Override
	public final String parseAndExtractHeaderFromJWS(final String unparsedJWSInStringRepresentation) {
		final EncodingOp op = encodingOpImpl;
		if (op == null) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_IMPL_IS_NULL, "encodingOpImpl == null");
		}

		return op.parseAndExtractHeaderFromJWS(unparsedJWSInStringRepresentation);
	}

	// =========================================================================
	// *** StorageOp ***
	// =========================================================================
	@Override
	public final void storeData(final String dataGroup, final Object jsonObj)
		throws StorageException {
		// Here the message says storeImpl rather than the field name, so searches for this error
		// must use that text. An unset implementation throws the unchecked CryptoRuntimeException,
		// not the declared StorageException, and removeData behaves the same way.
		final StorageOp op = storageOpImpl;
		if (op == null) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_IMPL_IS_NULL, "storeImpl == null");
		}
		op.storeData(dataGroup, jsonObj);
	}

	/**
	 * CryptoRuntimeException is unchecked, so this throws clause is informational. T is inferred
	 * at the call site and is not checked against type here.
	 */
	@Override
	public final <T> T retrieveData(final String dataGroup, final Type type)
		throws CryptoRuntimeException {
		final StorageOp op = storageOpImpl;
		if (op == null) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_IMPL_IS_NULL, "storeImpl == null");
		}

		return op.retrieveData(dataGroup, type);
	}

	@Override
	public final void removeData(final String dataGroup) throws StorageException {
		final StorageOp op = storageOpImpl;
		if (op == null) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_IMPL_IS_NULL, "storeImpl == null");
		}
		op.removeData(dataGroup);
	}


	// =========================================================================
	// *** CryptoOp ***
	// =========================================================================

	@Override
	public final ClientShare encryptKey(final BigInteger key, final String reference, final int xLen) {

		// xLen is forwarded unchanged. Pairing it with the matching modulus length, 256 for 2048
		// bits or 384 for 3072, is left to the caller and the implementation.
		final CryptoOp op = cryptoOpImpl;
		if (op == null) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_IMPL_IS_NULL, "cryptoOpImpl == null");
		}

		return op.encryptKey(key, reference, xLen);
	}

	@Override
	public final BigInteger decryptKey(final ClientShare encryptedClientShare, final String rsaPrivateKeyBase64) {


		final CryptoOp op = cryptoOpImpl;
		if (op == null) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_IMPL_IS_NULL, "cryptoOpImpl == null");
		}

		return op.decryptKey(encryptedClientShare, rsaPrivateKeyBase64);
	}

	@Override
	public final String encryptToKTKEncryptedJWE(final String ktkPublicKeyBase64, final String jweAlgorithm, final String jweEncoding,
										   final String jweAudience, final String jwePurpose, final String uuid,
										   final String kid, final int jwePayloadLen) {
		// All eight arguments go through in the same order. Because several adjacent parameters
		// are Strings, swapping two of them at a call site still compiles, so match each argument
		// to its parameter name.
		final CryptoOp op = cryptoOpImpl;
		if (op == null) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_IMPL_IS_NULL, "cryptoOpImpl == null");
		}

		return op.encryptToKTKEncryptedJWE(ktkPublicKeyBase64, jweAlgorithm, jweEncoding, jweAudience, jwePurpose, uuid, kid, jwePayloadLen);
	}

	@Override
	public final JWEObject decryptFromTEKEncryptedJWE(final String tekEncryptedJWEInStringRepresentation, final byte[] iKey,
													   final String jweAlgorithm, final String jweEncoding,
													   final String supposedJWEAudienceValue) {

		// The implementation's JWEObject is returned as is, and readKeyIdFromJOSEJWE takes such an
		// object to read its key id.
		final CryptoOp op = cryptoOpImpl;
		if (op == null) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_IMPL_IS_NULL, "cryptoOpImpl == null");
		}

		return op.decryptFromTEKEncryptedJWE(tekEncryptedJWEInStringRepresentation, iKey, jweAlgorithm, jweEncoding, supposedJWEAudienceValue);
	}

	@Override
	public final String encryptToTEKEncryptedJWE(final String value, final byte[] tek,
										   final String jweAlgorithm, final String jweEncoding,
										   final String jwePurpose) {
		final CryptoOp op = cryptoOpImpl;
		if (op == null) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_IMPL_IS_NULL, "cryptoOpImpl == null");
		}

		return op.encryptToTEKEncryptedJWE(value, tek, jweAlgorithm, jweEncoding, jwePurpose);
	}

	@Override
	public final String readKeyIdFromJOSEJWE(final JWEObject decryptionResult) {
		final CryptoOp op = cryptoOpImpl;

		if (op == null) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_IMPL_IS_NULL, "cryptoOpImpl == null");
		}

		return op.readKeyIdFromJOSEJWE(decryptionResult);
	}

	@Override
	public final boolean verifyKTKSignedJWS(final String ktkPublicKeyBase64, final String jwsAlgorithm, final String jwsAudienceValue,
									  final String jwsType, final String jwsKeyId, final String jwsInStringRepresentation) {

		// The facade adds no check of its own, so a false result comes only from the
		// implementation, while a CryptoRuntimeException here can also mean the crypto
		// implementation is unset.
		final CryptoOp op = cryptoOpImpl;
		if (op == null) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_IMPL_IS_NULL, "cryptoOpImpl == null");
		}

		return op.verifyKTKSignedJWS(ktkPublicKeyBase64, jwsAlgorithm, jwsAudienceValue, jwsType, jwsKeyId, jwsInStringRepresentation);
	}

	@Override
	public final boolean verifyKTKSignedJWSAndCheckForRequiredContentValues(final String ktkPublicKeyBase64, final String jwsAlgorithm,
																	  final String jwsAudienceValue, final String jwsType, final String jwsKeyId,
																	  final String jwsInStringRepresentation,
																	  final ValuePair<String, String>[] requiredHeaderValues) {

		// requiredHeaderValues is a generic array passed by reference, so the implementation works
		// on the caller's own array.
		final CryptoOp op = cryptoOpImpl;
		if (op == null) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_IMPL_IS_NULL, "cryptoOpImpl == null");
		}

		return op.verifyKTKSignedJWSAndCheckForRequiredContentValues(ktkPublicKeyBase64, jwsAlgorithm, jwsAudienceValue, jwsType, jwsKeyId,
			jwsInStringRepresentation, requiredHeaderValues);
	}

	@Override
	public final boolean isSignedJWS(final String jwsAsString) {
		final CryptoOp op = cryptoOpImpl;
		if (op == null) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_IMPL_IS_NULL, "cryptoOpImpl == null");
		}

		return op.isSignedJWS(jwsAsString);
	}

	// =========================================================================
	// *** SigningOp ***
	// =========================================================================
	@Override
	public final String generateVerificationCode(final String sessionString) {
		final SigningOp op = signingOpImpl;
		if (op == null) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_IMPL_IS_NULL, "signingOpImpl == null");
		}
		return op.generateVerificationCode(sessionString);
	}

	/**
	 * Generates a signature using the given client key share.
	 *
	 * @return the signature.
	 * @throws CryptoRuntimeException if no signing implementation is set.
	 */
	@Override
	public final String sign(final ClientShare clientShare, final String outerJWE,
					   final int keySizeInBits, final String signatureHash,
					   final String digestAlgorithm, final String pkPQAlgoV) {

		// The six arguments are forwarded in order. keySizeInBits is a bit count such as
		// N_LEN_2048, while the two hash names are strings that only the implementation
		// interprets.
		final SigningOp op = signingOpImpl;
		if (op == null) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_IMPL_IS_NULL, "signingOpImpl == null");
		}
		return op.sign(clientShare, outerJWE, keySizeInBits, signatureHash, digestAlgorithm, pkPQAlgoV);
	}

	// =========================================================================
	// *** KeyGenerationOp ***
	// =========================================================================
	@Override
	public final String[] generatePQAndCreateKeyShare(final int keySizeInBits, final BigInteger pkDH) {
		// The String array comes straight from the implementation, and the facade checks neither
		// its length nor its contents.
		final KeyGenerationOp op = keyGenerationOpImpl;
		if (op == null) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_IMPL_IS_NULL, "keyGenerationOpImpl == null");
		}

		return op.generatePQAndCreateKeyShare(keySizeInBits, pkDH);
	}

	@Override
	public final DiffieHellmanKeyPair generateDiffieHellmanKeyPair(final DiffieHellmanGroup diffieHellmanGroup) {
		final KeyGenerationOp op = keyGenerationOpImpl;
		if (op == null) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_IMPL_IS_NULL, "keyGenerationOpImpl == null");
		}

		return op.generateDiffieHellmanKeyPair(diffieHellmanGroup);
	}

	@Override
	public final byte[] calculateConcatKDFWithSHA256(final DiffieHellmanKeyPair ourDiffieHellmanKeyPair, final BigInteger otherDiffieHellmanPublicKey) {
		// The facade only checks that key generation is configured. Combining our key pair with
		// the peer's public value happens entirely in the implementation.
		final KeyGenerationOp op = keyGenerationOpImpl;
		if (op == null) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_IMPL_IS_NULL, "keyGenerationOpImpl == null");
		}

		return op.calculateConcatKDFWithSHA256(ourDiffieHellmanKeyPair, otherDiffieHellmanPublicKey);
	}

	// =========================================================================
	// *** RandomGenerationOp ***
	// =========================================================================

	@Override
	public final SecureRandom getRandom() {
		final RandomGenerationOp op = randomGenerationOpImpl;
		if (op == null) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_IMPL_IS_NULL, "randomGenerationOpImpl == null");
		}
		return op.getRandom();
	}

	@Override
	public final byte[] generateRandomNonce() {
		final RandomGenerationOp op = randomGenerationOpImpl;
		if (op == null) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_IMPL_IS_NULL, "randomGenerationOpImpl == null");
		}
		return op.generateRandomNonce();
	}


	@Override
	public final TestResult[] testCSPRNGQuality(final int sampleCount) {
		// sampleCount is passed through without validation, so zero or negative values reach the
		// implementation as given.
		final RandomGenerationOp op = randomGenerationOpImpl;
		if (op == null) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_IMPL_IS_NULL, "randomGenerationOpImpl == null");
		}
		return op.testCSPRNGQuality(sampleCount);
	}

	// =========================================================================
	// *** CryptoLib Local Setters and Getters ***
	// =========================================================================

	public final void setStorageOpImpl(final StorageOp storageOpImpl) {
		// Setters accept null, which unsets that implementation so later calls to its methods
		// throw CryptoRuntimeException.
		this.storageOpImpl = storageOpImpl;
	}

	public final void setSigningOpImpl(final SigningOp signingOpImpl) {
		this.signingOpImpl = signingOpImpl;
	}

	public final void setRandomGenerationOpImpl(final RandomGenerationOp randomGenerationOpImpl) {
		this.randomGenerationOpImpl = randomGenerationOpImpl;
	}

	public final void setKeyGenerationOpImpl(final KeyGenerationOp keyGenerationOpImpl) {
		this.keyGenerationOpImpl = keyGenerationOpImpl;
	}

	public final void setEncodingOpImpl(final EncodingOp encodingOpImpl) {
		this.encodingOpImpl = encodingOpImpl;
	}

	public final void setCryptoOpImpl(final CryptoOp cryptoOpImpl) {
		this.cryptoOpImpl = cryptoOpImpl;
	}

	/**
	 * @return Cryptolib version.
	 */
	public final String getVersion() {
		// The version is a literal and needs no implementation, so it works even on an
		// unconfigured instance.
		return "10.3.3_RELEASE";
	}
}
