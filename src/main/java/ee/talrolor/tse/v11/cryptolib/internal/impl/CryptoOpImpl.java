/*
 * Carries out the library's cryptographic operations: it wraps a PIN-protected key share with
 * AES-CBC, builds and opens direct-key JWEs, builds RSA-encrypted JWEs, checks RSA-signed JWSs
 * against header and payload values, and reads RSA moduli from certificates. The injected encoding
 * helper does every Base64, big-integer and padding conversion, and it is the only state besides
 * fixed constants, so calls do not depend on each other's order. The key-share path runs
 * encryptKey or decryptKey through deriveAndEncrypt, which derives the AES key and IV from the PIN
 * and passes them to aesCbcCrypt. Public key paths build an RSAPublicKey through buildRsaPublicKey
 * or parseCertificatePublicKey. Failures are reported as CryptoRuntimeException with a numeric
 * code, for example 116 for key problems, 120 for parse or header problems and 104 for cipher
 * failures.
 */
package ee.talrolor.tse.v11.cryptolib.internal.impl;

import android.text.TextUtils;
import android.util.Pair;

import ee.talrolor.tse.v11.cryptolib.internal.inter.CryptoOpInternal;
import ee.talrolor.tse.v11.cryptolib.internal.inter.EncodingOpInternal;
import ee.talrolor.tse.v11.cryptolib.internal.util.ValidationUtil;
import ee.talrolor.tse.v11.inter.cryptolib.CryptoLib;
import ee.talrolor.tse.v11.inter.cryptolib.dto.CryptoRuntimeException;
import ee.talrolor.tse.v11.inter.dto.CompositeModulusValidationFailedException;
import ee.talrolor.tse.v11.internal.dto.ClientShare;
import ee.talrolor.tse.v11.internal.dto.ClientShareHmacAlgorithm;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;
import java.text.ParseException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.crypto.util.DigestFactory;
import org.bouncycastle.util.encoders.Base64;
import org.json.JSONException;
import org.json.JSONObject;

import com.nimbusds.jose.crypto.DirectDecrypter;
import com.nimbusds.jose.crypto.DirectEncrypter;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEDecrypter;
import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.KeyLengthException;
import com.nimbusds.jose.crypto.RSAEncrypter;
import com.nimbusds.jose.crypto.RSASSAVerifier;

/**
 * The {@link CryptoOpInternal} implementation.
 */
public final class CryptoOpImpl implements CryptoOpInternal {
  /**
   * With the "dir" algorithm the caller's key material is used directly as the content key, so no
   * key is wrapped into the token; encrypt and decrypt both rely on this value.
   */
  private static final JWEAlgorithm encryptionAlgorithm = JWEAlgorithm.DIR;
  /**
   * A128CBC-HS256 uses a 256-bit key (AES-128 plus HMAC-SHA-256), so key material for the TEK
   * methods must be 32 bytes or the Nimbus encrypter or decrypter fails.
   */
  private static final EncryptionMethod encryptionMethod = EncryptionMethod.A128CBC_HS256;
  /**
   * Iteration count passed to the PBKDF2 generator in deriveAndEncrypt; encryptKey and decryptKey
   * must use the same value or the derived key will differ.
   */
  private final int iterationCount = 1;
  /**
   * Length in bits of both the derived AES key and the derived IV: 128 bits gives a 16-byte key
   * and a 16-byte IV, matching the AES block size CBC needs.
   */
  private final int keySize = 128;
  /**
   * Salt shared by encryptKey and decryptKey through this.salt; the two must use the same bytes
   * for a share to decrypt.
   */
  private final byte[] salt = { 0x0 };

  /**
   * Handles every Base64, big-integer and padding conversion this class needs.
   */
  private final EncodingOpInternal encodingOp;

  /**
   * The encoding helper is stored as given and used on later calls; a null helper only fails
   * later, on the first method that needs it.
   */
  public CryptoOpImpl(EncodingOpInternal encodingOp) {
    this.encodingOp = encodingOp;
  }

  /**
   * Accepts a Base64 DER X.509 certificate and returns its RSA public key; every failure,
   * including a ClassCastException from a certificate whose key is not RSA, becomes code 116.
   */
  private RSAPublicKey parseCertificatePublicKey(String base64EncodedKey) {
    ValidationUtil.throwIfEmpty(base64EncodedKey, "base64EncodedKey parameter can't be null!");
    try {
      byte[] certBytes = encodingOp.decodeBytesFromBase64(base64EncodedKey);
      // java.security.cert: the JDK holds no implementation behind the deprecated javax.security.cert.
      X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
          .generateCertificate(new ByteArrayInputStream(certBytes));
      return (RSAPublicKey) certificate.getPublicKey();
    } catch (Throwable e) {
      throw new CryptoRuntimeException(116,
          e.getMessage());
    }
  }

  /**
   * Derives 256 bits with PBKDF2 from pass and salt using the chosen HMAC digest: the first 16
   * bytes become the AES key and the next 16 the IV. It then runs AES-CBC without padding in the
   * requested mode. paddedSize is used only when encrypting; the decrypt branch ignores it.
   */
  private byte[] deriveAndEncrypt(byte[] pass, byte[] salt, byte[] input, int mode, int paddedSize,
                              ClientShareHmacAlgorithm pbeHmacAlgorithm) {
    Digest hmacAlgorithm = null;
    // A null algorithm makes this enum switch throw NullPointerException; any enum value not
    // listed here leaves the digest null and hits the check below.
    switch (pbeHmacAlgorithm) {
    case HMAC_SHA256:
      hmacAlgorithm = DigestFactory.createSHA256();
      break;
    case HMAC_SHA1:
      hmacAlgorithm = DigestFactory.createSHA1();
      break;
    }
    if (null == hmacAlgorithm) {
      throw new CryptoRuntimeException(120,
              "Unknown HMAC algorithm value!");
    }
    PKCS5S2ParametersGenerator generator = new PKCS5S2ParametersGenerator(hmacAlgorithm);
    generator.init(pass, salt, iterationCount);
    // Asking for keySize bits of key and keySize bits of IV makes the generator produce keySize *
    // 2 bits in one PBKDF2 run, so the key and IV always come from the same derivation.
    ParametersWithIV generatedParameter = (ParametersWithIV) generator.generateDerivedParameters(keySize, keySize);
    byte[] aesKey = ((KeyParameter) generatedParameter.getParameters()).getKey();
    byte[] iv = generatedParameter.getIV();
    SecretKeySpec secretKey = new SecretKeySpec(aesKey, "AES");
    IvParameterSpec ivParamSpec = new IvParameterSpec(iv);
    switch (mode) {
      case Cipher.ENCRYPT_MODE:
        // pad the input to the requested size
        byte[] inputBytes = encodingOp.encodePositiveBigIntegerAsBytes(new BigInteger(input));
        byte[] paddedInputBytes = encodingOp.padToSize(inputBytes, paddedSize);
        return aesCbcCrypt(mode, secretKey, ivParamSpec, paddedInputBytes);
      case Cipher.DECRYPT_MODE:
        return aesCbcCrypt(mode, secretKey, ivParamSpec, input);
    }
    // Any mode other than Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE ends up here with code 105.
    throw new CryptoRuntimeException(105,
            "Illegal Cipher mode!");
  }

  /**
   * Every clone call fails, so no copy of an instance can be made this way.
   */
  @Override
  protected final Object clone() throws CloneNotSupportedException {
    throw new CloneNotSupportedException();
  }

  /**
   * Checks the header before any key is used: algorithm must be "dir" (128), enc must be
   * A128CBC-HS256 (127), kid and the keyUUID header must match when those arguments are non-empty
   * (129), and "aud" must be a String equal to audience (130). Only then is the object decrypted
   * in place and returned.
   */
  @Override
  public JWEObject decryptFromTEKEncryptedJWE(String encryptedJWEString,
      byte[] keyMaterial, String keyId, String keyUUID,
      String audience) {
    ValidationUtil.throwIfEmpty(encryptedJWEString, "The \"encryptedJWEString\" parameter can't be empty or null!");
    ValidationUtil.throwIfEmpty(keyMaterial, "The \"keyMaterial\" parameter can't be null!");
    ValidationUtil.throwIfEmpty(audience, "The \"audience\" parameter can't be null!");

    JWEObject jweObject;
    try {
      // Both catches map to 120, so callers see one code for any parse failure.
      jweObject = JWEObject.parse(encryptedJWEString);
    } catch (ParseException e) {
      throw new CryptoRuntimeException(120,
          e.getMessage());
    } catch (Throwable e) {
      throw new CryptoRuntimeException(120,
          e.getMessage());
    }

    final JWEHeader header = jweObject.getHeader();

    if (header == null) {
      throw new CryptoRuntimeException(
          120,
          "Illegal \"encryptedJWEString\" value supplied, the header is missing!"
      );
    } else if (header.getAlgorithm() == null || !header.getAlgorithm().equals(encryptionAlgorithm)) {
      throw new CryptoRuntimeException(
          128,
          "Encryption algorithm \"" + ((header.getAlgorithm() != null) ? header.getAlgorithm().getName() : "NULL") + "\" not supported!"
      );
    } else if (header.getEncryptionMethod() == null || !header.getEncryptionMethod().equals(encryptionMethod)) {
      throw new CryptoRuntimeException(
          127,
          "Encryption method \"" + ((header.getEncryptionMethod() != null) ? header.getEncryptionMethod().getName() : "NULL") + "\" not supported!"
      );
    } else if (!TextUtils.isEmpty(keyId) && !TextUtils.equals(readKeyIdFromJOSEJWE(jweObject), keyId)) {
      throw new CryptoRuntimeException(129,
          "Encryption key id \"" + header.getKeyID() + "\" does not match the required value \"" + keyId + "\"");
    } else if (!TextUtils.isEmpty(keyUUID) && !(header.getCustomParam("keyUUID") instanceof String && TextUtils.equals((String) header.getCustomParam("keyUUID"), keyUUID))) {
      throw new CryptoRuntimeException(129,
          "Encryption key UUID \"" + header.getCustomParam("keyUUID") + "\" does not match the required value \"" + keyUUID + "\"");
    } else if (!(header.getCustomParam("aud") instanceof String && TextUtils.equals((String) header.getCustomParam("aud"), audience))) {
      throw new CryptoRuntimeException(130,
          "Encryption audience \"" + ((header.getCustomParam("aud") != null) ? header.getCustomParam("aud") : "NULL") + "\" not allowed!");
    }

    try {
      // The key material becomes the content key directly; a wrong length or a failed
      // authentication tag ends up as code 104.
      JWEDecrypter decrypter = new DirectDecrypter(keyMaterial);
      jweObject.decrypt(decrypter);
      return jweObject;
    } catch (JOSEException e) {
      throw new CryptoRuntimeException(104, e.getMessage());
    } catch (Throwable e) {
      throw new CryptoRuntimeException(104, e.getMessage());
    }
  }

  @Override
  public BigInteger decryptKey(ClientShare clientShare, String pin) {
    ValidationUtil.throwIfNull(clientShare, "The \"clientShare\" can't be null!");
    ValidationUtil.throwIfNull(pin, "The \"pin\" can't be null!");


    final byte[] encryptedKey = Base64.decode(clientShare.getKeyShare());
    // encryptKey encodes the PIN as UTF-8, so a share made there only decrypts here if the
    // library's default encoding yields the same bytes for that PIN.
    final byte[] pinBytes = pin.getBytes(CryptoLib.Companion.getDefaultEncoding());
    final ClientShareHmacAlgorithm hmacAlgorithm = clientShare.getHmacAlgorithm();
    final int keySize = clientShare.getKeySize();

    // BigInteger(1, bytes) reads an unsigned big-endian value, so leading zero bytes add nothing:
    // {0x00, 0x01, 0x00} gives 256.
    return new BigInteger(1, deriveAndEncrypt(pinBytes, this.salt, encryptedKey, Cipher.DECRYPT_MODE, keySize, hmacAlgorithm));
  }

  @Override
  public ClientShare encryptKey(BigInteger bi, String pin, int keySize) {
    ValidationUtil.throwIfNull(pin, "Pin parameter can't be null!");
    ValidationUtil.throwIfNull(bi, "Key parameter can't be null!");
    final ClientShareHmacAlgorithm hmacAlgorithm = ClientShareHmacAlgorithm.HMAC_SHA256;
    byte[] pinBytes;
    try {
      pinBytes = pin.getBytes("UTF-8");
    } catch (UnsupportedEncodingException e) {
      throw new CryptoRuntimeException(115, "Unsupported encoding");
    }

    // toByteArray gives two's complement bytes, which deriveAndEncrypt turns back into the same
    // number before padding; for example 255 gives {0x00, 0xFF}, read back as 255.
    byte[] paddedBytes = bi.toByteArray();
    byte[] encrypted = deriveAndEncrypt(pinBytes, this.salt, paddedBytes, Cipher.ENCRYPT_MODE, keySize, hmacAlgorithm);
    return new ClientShare(Base64.toBase64String(encrypted), keySize, hmacAlgorithm);
  }

  /**
   * Wraps the payload in a compact JWE using the algorithm and encoding named by the caller and an
   * RSA key built from the Base64 modulus and exponent. kid, "aud" and "purpose" go into the
   * header. Key building failures become 116, and parse or encryption failures become 104.
   */
  @Override
  public String encryptToKTKEncryptedJWE(
      byte[] payload,
      String base64EncodedModulus,
      String base64EncodedExponent,
      String keyId,
      String algorithmName,
      String encodingName,
      String audience,
      String purpose) {
    ValidationUtil.throwIfNull(payload, "The \"payload\" parameter can't be null!");
    ValidationUtil.throwIfEmpty(base64EncodedModulus,
        "The \"base64EncodedModulus\" parameter can't be empty or null!");
    ValidationUtil.throwIfEmpty(base64EncodedExponent,
        "The \"base64EncodedExponent\" parameter can't be empty or null!");
    ValidationUtil.throwIfEmpty(algorithmName, "The \"algorithmName\" parameter can't be empty or null!");
    ValidationUtil.throwIfEmpty(encodingName, "The \"encodingName\" parameter can't be empty or null!");
    ValidationUtil.throwIfEmpty(keyId, "The \"keyId\" parameter can't be empty or null!");
    ValidationUtil.throwIfEmpty(audience, "The \"audience\" parameter can't be empty or null!");
    ValidationUtil.throwIfEmpty(purpose, "The \"purpose\" parameter can't be empty or null!");

    final RSAPublicKey publicKey;
    try {
      publicKey = buildRsaPublicKey(base64EncodedModulus, base64EncodedExponent);
    } catch (Exception rsaKeyException) {
      throw new CryptoRuntimeException(116,
          rsaKeyException.getMessage());
    }

    final JWEObject jweObject;
    try {
      // Unknown names still parse into algorithm objects; the RSA encrypter rejects algorithms it
      // does not support with a JOSEException, which becomes code 104.
      JWEAlgorithm algorithm = JWEAlgorithm.parse(algorithmName);
      EncryptionMethod encoding = EncryptionMethod.parse(encodingName);

      final JWEHeader.Builder headerBuilder = new JWEHeader.Builder(algorithm, encoding);
      headerBuilder.keyID(keyId);
      final JWEHeader header = headerBuilder
              .customParam("aud", audience)
              .customParam("purpose", purpose)
              .build();

      Payload jwePayload = new Payload(payload);  // The plain text input payload

      // Initialise the JWE object with the header and payload
      jweObject = new JWEObject(header, jwePayload);
      RSAEncrypter encrypter = new RSAEncrypter(publicKey);

      jweObject.encrypt(encrypter);
    } catch (CryptoRuntimeException e) {
      throw e;
    } catch (JOSEException e) {
      throw new CryptoRuntimeException(104, e.getMessage());
    } catch (Exception e) {
      throw new CryptoRuntimeException(104, e.getMessage());
    }
    return jweObject.serialize();
  }

  /**
   * Decodes the modulus and exponent through the helper and builds the key with the platform's RSA
   * KeyFactory. Every failure is reported as 116, and a CryptoRuntimeException raised inside is
   * passed on unchanged rather than wrapped again.
   */
  private RSAPublicKey buildRsaPublicKey(String base64EncodedModulus, String base64EncodedExponent) {
    ValidationUtil.throwIfEmpty(base64EncodedModulus, "The \"base64EncodedModulus\" parameter can't be null!");
    ValidationUtil.throwIfEmpty(base64EncodedExponent, "The \"base64EncodedExponent\" parameter can't be null!");

    try {
      BigInteger modulus = encodingOp.decodeDecimalFromBase64(base64EncodedModulus);
      BigInteger publicExponent = encodingOp.decodeDecimalFromBase64(base64EncodedExponent);
      Key publicKey = KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(modulus, publicExponent));
      // Checked rather than cast so that a provider returning another key type gives a 116 with
      // the algorithm name instead of a ClassCastException.
      if (publicKey instanceof RSAPublicKey) {
        return (RSAPublicKey) publicKey;
      } else {
        throw new CryptoRuntimeException(
            116,
            "Invalid public key type \"" + (publicKey != null
                ? publicKey.getAlgorithm()
                : "null") + "\"!"
        );
      }
    } catch (NoSuchAlgorithmException e) {
      throw new CryptoRuntimeException(116, e.getMessage());
    } catch (InvalidKeySpecException e) {
      throw new CryptoRuntimeException(116, e.getMessage());
    } catch (Throwable e) {
      if (e instanceof CryptoRuntimeException) {
        throw e;
      } else {
        throw new CryptoRuntimeException(116, e.getMessage());
      }
    }
  }

  /**
   * Mirrors decryptFromTEKEncryptedJWE: writes "dir" and A128CBC-HS256 with kid, keyUUID and aud
   * headers, so the token it returns passes that method's checks when the same key, keyId, keyUUID
   * and audience are given. Here every argument is required.
   */
  @Override
  public String encryptToTEKEncryptedJWE(String contentString, byte[] keyMaterial,
      String keyId, String keyUUID, String audience) {
    ValidationUtil.throwIfEmpty(contentString, "The \"contentString\" parameter can't be empty or null!");
    ValidationUtil.throwIfEmpty(keyMaterial, "The \"keyMaterial\" parameter can't be null!");
    ValidationUtil.throwIfEmpty(keyId, "The \"keyId\" parameter can't be null!");
    ValidationUtil.throwIfEmpty(keyUUID, "The \"keyUUID\" parameter can't be null!");
    ValidationUtil.throwIfEmpty(audience, "The \"audience\" parameter can't be null!");

    JWEObject jweObject;

    final JWEHeader.Builder headerBuilder =
            new JWEHeader.Builder(encryptionAlgorithm, encryptionMethod);
    headerBuilder.keyID(keyId);
    headerBuilder.customParam("keyUUID", keyUUID);
    headerBuilder.customParam("aud", audience);
    final Payload jweBody =  new Payload(contentString);

    try {
      // Header or object construction errors become 120, while encryption errors below become 104.
      jweObject = new JWEObject(headerBuilder.build(), jweBody);
    } catch (IllegalArgumentException e) {
      throw new CryptoRuntimeException(120, e.getMessage());
    } catch (Throwable e) {
      throw new CryptoRuntimeException(120, e.getMessage());
    }

    try {
      // A key that is not 32 bytes for A128CBC-HS256 is reported by Nimbus as KeyLengthException
      // and becomes 104.
      DirectEncrypter directEncrypter = new DirectEncrypter(keyMaterial);
      jweObject.encrypt(directEncrypter);
    } catch (KeyLengthException e) {
      throw new CryptoRuntimeException(104, e.getMessage());
    } catch (JOSEException e) {
      throw new CryptoRuntimeException(104, e.getMessage());
    } catch (Throwable e) {
      throw new CryptoRuntimeException(104, e.getMessage());
    }

    return jweObject.serialize();
  }

  @Override
  public String parseRSAPublicKeyModulusFromCertificate(String certificateBase64) {
    ValidationUtil.throwIfEmpty(certificateBase64, "Parameter certificateBase64 can't be empty or null!");
    RSAKey publicKey = parseCertificatePublicKey(certificateBase64);
    try {
      return encodingOp.encodeDecimalToBase64(publicKey.getModulus());
    } catch (Throwable e) {
      throw new CryptoRuntimeException(116, e.getMessage());
    }
  }

  @Override
  public String readKeyIdFromJOSEJWE(JWEObject jweObject) {
    ValidationUtil.throwIfNull(jweObject, "The \"jweObject\" parameter can't be null!");
    JWEHeader header = jweObject.getHeader();
    if (null != header) {
      return header.getKeyID();
    }
    return null;
  }

  @Override
  public String readKeyIdFromJOSEJWS(String signedJWSString) {
    ValidationUtil.throwIfNull(signedJWSString, "The \"signedJWSString\" parameter can't be null!");
    JWSObject jwsObject;
    try {
      jwsObject = JWSObject.parse(signedJWSString);
    } catch (ParseException e) {
      throw new CryptoRuntimeException(120, e.getMessage());
    } catch (Throwable e) {
      throw new CryptoRuntimeException(120, e.getMessage());
    }

    final JWSHeader header = jwsObject.getHeader();

    if (header == null) {
      throw new CryptoRuntimeException(
          120,
          "JWS header is missing!"
      );
    }
    return header.getKeyID();
  }

  @Override
  public boolean verifyKTKSignedJWS(String jwsString, String base64EncodedModulus,
      String base64EncodedExponent, String ktkKeyId, String keyUUID,
      String audience, String purpose) {
    ValidationUtil.throwIfEmpty(jwsString, "The \"jwsString\" parameter can't be empty or null!");
    ValidationUtil.throwIfEmpty(base64EncodedModulus,
        "The \"base64EncodedModulus\" parameter can't be empty or null!");
    ValidationUtil.throwIfEmpty(base64EncodedExponent,
        "The \"base64EncodedExponent\" parameter can't be empty or null!");
    ValidationUtil.throwIfEmpty(ktkKeyId, "The \"ktkKeyId\" parameter can't be empty or null!");
    ValidationUtil.throwIfEmpty(keyUUID, "The \"keyUUID\" parameter can't be empty or null!");
    ValidationUtil.throwIfEmpty(audience, "The \"audience\" parameter can't be empty or null!");
    ValidationUtil.throwIfEmpty(purpose, "The \"purpose\" parameter can't be empty or null!");

    final JWSObject jwsObject = parseJwsList(jwsString);

    final JWSHeader header = jwsObject.getHeader();

    if (header == null) {
      throw new CryptoRuntimeException(
          120,
          "JWS header is missing!"
      );
    }
    if (header.getAlgorithm() == null
        || !(header.getAlgorithm().equals(JWSAlgorithm.RS256)
        || header.getAlgorithm().equals(JWSAlgorithm.RS384)
        || header.getAlgorithm().equals(JWSAlgorithm.RS512))) {
      throw new CryptoRuntimeException(
          126,
          "Signature algorithm \"" + ((header.getAlgorithm() != null) ? header.getAlgorithm().getName() : "NULL") + "\" not allowed!"
      );
    } else if (!TextUtils.equals(header.getKeyID(), ktkKeyId)) {
      throw new CryptoRuntimeException(
          129,
          "Signature ktkKeyId header value \"" + header.getKeyID() + "\" does not match the required value \"" + ktkKeyId + "\""
      );
    } else if (!(header.getCustomParam("keyUUID") instanceof String)
        || !TextUtils.equals((String) header.getCustomParam("keyUUID"), keyUUID)) {
      throw new CryptoRuntimeException(
          129,
          "Signature keyUUID header value \"" + header.getCustomParam("keyUUID") + "\" does not match the required value \"" + keyUUID + "\""
      );
    } else if (!(header.getCustomParam("aud") instanceof String)
        || !TextUtils.equals((String) header.getCustomParam("aud"), audience)) {
      throw new CryptoRuntimeException(
          130,
          "Signature audience header value \"" + header.getCustomParam("aud") + "\" does not match the required value \"" + audience + "\""
      );
    } else if (!(header.getCustomParam("purpose") instanceof String)
        || !TextUtils.equals((String) header.getCustomParam("purpose"), purpose)) {
      throw new CryptoRuntimeException(
          133,
          "Signature purpose header value \"" + header.getCustomParam("purpose") + "\" does not match the required value \"" + purpose + "\""
      );
    }

    final RSAPublicKey rsaPublicKey;
    try {
      rsaPublicKey = buildRsaPublicKey(base64EncodedModulus, base64EncodedExponent);
    } catch (CryptoRuntimeException e) {
      throw new CryptoRuntimeException(116, e.getMessage());
    }
    try {
      RSASSAVerifier jwsVerifier = new RSASSAVerifier(rsaPublicKey);
      // Only a bad signature yields false; verifier construction errors, such as a key too short
      // for RSA signing, become 104.
      return jwsObject.verify(jwsVerifier);
    } catch (JOSEException e) {
      throw new CryptoRuntimeException(104, e.getMessage());
    } catch (Throwable e) {
      throw new CryptoRuntimeException(104, e.getMessage());
    }
  }

  /**
   * Parses a single compact JWS; the parser's detail message is dropped and replaced by a fixed
   * 120 message.
   */
  private static JWSObject parseJwsList(String jwsString) {
    ValidationUtil.throwIfEmpty(jwsString, "The \"jwsString\" parameter can't be empty or null!");

    try {
      return JWSObject.parse(jwsString);
    } catch (ParseException e) {
      throw new CryptoRuntimeException(120, "Unable to parse the \"jwsString\".");
    } catch (Throwable e) {
      throw new CryptoRuntimeException(120, "Unable to parse the \"jwsString\".");
    }
  }

  @Override
  public boolean verifyKTKSignedJWSAndCheckForRequiredContentValues(String jwsString,
                                                                    String base64EncodedModulus,
                                                                    String base64EncodedExponent,
                                                                    String ktkKeyId,
                                                                    String keyUUID,
                                                                    String audience,
                                                                    String purpose,
                                                                    Pair<String, String>[] requiredContent) {
    ValidationUtil.throwIfEmpty(jwsString, "The \"jwsString\" parameter can't be empty or null!");
    ValidationUtil.throwIfEmpty(base64EncodedModulus,
            "The \"base64EncodedModulus\" parameter can't be empty or null!");
    ValidationUtil.throwIfEmpty(base64EncodedExponent,
            "The \"base64EncodedExponent\" parameter can't be empty or null!");
    ValidationUtil.throwIfEmpty(ktkKeyId, "The \"keyId\" parameter can't be empty or null!");
    ValidationUtil.throwIfEmpty(keyUUID, "The \"keyUUID\" parameter can't be empty or null!");
    ValidationUtil.throwIfEmpty(audience, "The \"audience\" parameter can't be empty or null!");
    ValidationUtil.throwIfEmpty(purpose, "The \"purpose\" parameter can't be empty or null!");
    ValidationUtil.throwIfEmpty(requiredContent, "The \"requiredContent\" parameter can't be empty or null!");

    if (!verifyKTKSignedJWS(jwsString, base64EncodedModulus, base64EncodedExponent, ktkKeyId, keyUUID, audience, purpose)) {
      return false;
    }

    // The token is parsed a second time because verifyKTKSignedJWS returns only a boolean, not the
    // parsed object.
    final JWSObject jwsObject = parseJwsList(jwsString);
    final JSONObject json;
    try {
      // A payload that is not a JSON object, such as a JSON array or plain text, gives code 120.
      json = new JSONObject(jwsObject.getPayload().toString());
    } catch (JSONException e) {
      throw new CryptoRuntimeException(
              120,
              "Unable to parse the JWS payload to a JSON object"
      );
    } catch (Throwable e) {
      throw new CryptoRuntimeException(
              120,
              "Unable to parse the JWS payload to a JSON object"
      );
    }

    boolean keyAndValuesCheckResult = true;
    // &= does not stop early, so every pair is still checked even after a mismatch, and a null
    // pair or empty key anywhere throws 120 even when the result would be false anyway.
    for (Pair<String, String> nextRequiredContent : requiredContent) {
      if (null == nextRequiredContent || TextUtils.isEmpty(nextRequiredContent.first)) {
        throw new CryptoRuntimeException(120,
                "Invalid key and/or value inside the \"requiredContent\" array! Please " +
                        "check that all keys and values are non-NULL.");
      }
      // optString returns the fallback null for a missing key and the text form of other values,
      // so a JSON number 5 matches "5" and a pair whose second is null matches only a missing key.
      keyAndValuesCheckResult &= TextUtils.equals(json.optString(nextRequiredContent.first, null), nextRequiredContent.second);
    }
    return keyAndValuesCheckResult;
  }

  @Override
  public boolean verifyKeyCompositeModulusAgainstClientModulus(String compositeModulusBase64,
                                                              String clientModulusBase64) {
    if (compositeModulusBase64 == null || TextUtils.isEmpty(compositeModulusBase64)) {
      throw new CompositeModulusValidationFailedException(
              "Composite modulus validation failed. Composite modulus value can't be null or empty!", null);
    }
    // A zero or negative client modulus makes BigInteger.mod throw ArithmeticException; that and
    // any decoding failure are wrapped in CompositeModulusValidationFailedException with the cause
    // attached.
    try {
      return encodingOp.decodeDecimalFromBase64(compositeModulusBase64)
              .mod(encodingOp.decodeDecimalFromBase64(clientModulusBase64)).equals(BigInteger.ZERO);
    } catch (Throwable e) {
      throw new CompositeModulusValidationFailedException(
              "Composite modulus validation failed. See the stacktrace.", e);
    }
  }

  /**
   * Creates a new Cipher on each call, so calls share no cipher state. With NoPadding the output
   * is as long as the input, and input that is not a multiple of 16 bytes fails with
   * IllegalBlockSizeException, mapped to 104 like every other cipher error here.
   */
  private static byte[] aesCbcCrypt(int mode, SecretKeySpec secretKey, IvParameterSpec ivParamSpec, byte[] input) {
    try {
      final Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
      cipher.init(mode, secretKey, ivParamSpec);
      return cipher.doFinal(input);
    } catch ( NoSuchAlgorithmException |
              NoSuchPaddingException |
              InvalidAlgorithmParameterException |
              InvalidKeyException |
              BadPaddingException |
              IllegalBlockSizeException e) {
      throw new CryptoRuntimeException(104, e.getMessage());
    }
  }
}
