package ee.talrolor.smartid.cryptolib.impl;

import android.text.TextUtils;

import ee.talrolor.smartid.cryptolib.dto.ClientShare;
import ee.talrolor.smartid.cryptolib.dto.CryptoRuntimeException;
import ee.talrolor.smartid.cryptolib.dto.ValuePair;
import ee.talrolor.smartid.cryptolib.inter.CryptoOp;
import ee.talrolor.smartid.cryptolib.inter.EncodingOp;
import ee.talrolor.smartid.cryptolib.util.Util;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.text.ParseException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.cert.X509Certificate;

import org.bouncycastle.crypto.PBEParametersGenerator;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.util.encoders.Base64;
import org.json.JSONException;
import org.json.JSONObject;

import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JOSEObject;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.KeyLengthException;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.DirectDecrypter;
import com.nimbusds.jose.crypto.DirectEncrypter;
import com.nimbusds.jose.crypto.RSAEncrypter;
import com.nimbusds.jose.crypto.RSASSAVerifier;

/**
 * Implementation of {@link CryptoOp}.
 */
public final class CryptoOpImpl implements CryptoOp {

    private static final int KEY_SIZE = 128;
    private static final int ITERATION_COUNT = 1;
    private static final byte[] SALT = {0};

    // Only algorithm and encryption method accepted for TEK encrypted JWEs
    private static JWEAlgorithm algorithm = JWEAlgorithm.DIR;
    private static EncryptionMethod encryptionMethod = EncryptionMethod.A128CBC_HS256;

    private EncodingOp encodingOp;

    public CryptoOpImpl(EncodingOp encodingOp) {
        this.encodingOp = encodingOp;
    }

    /**
     * Encrypts given key with pin.
     *
     * @param keyIntegerValue {@link BigInteger} value to be encrypted.
     * @param pin             Users pin code used to encrypt key.
     * @param keySizeBits     Size of the key
     * @return {@link ClientShare} containing encrypted with pin key share.
     */
    @Override
    public final ClientShare encryptKey(BigInteger keyIntegerValue, String pin, int keySizeBits) {
        Util.throwIfNull(pin, "Pin parameter can't be null!");
        Util.throwIfNull(keyIntegerValue, "Key parameter can't be null!");

        byte[] derivedKey;
        try {
            derivedKey = deriveAndCrypt(
                    pin.getBytes("UTF-8"),
                    SALT,
                    keyIntegerValue.toByteArray(),
                    Cipher.ENCRYPT_MODE,
                    keySizeBits
            );
        } catch (UnsupportedEncodingException e) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_UNSUPPORTED_ENCODING, "Unsupported encoding");
        }
        return new ClientShare(Base64.toBase64String(derivedKey), keySizeBits);
    }

    /**
     * Decrypts given key with pin.
     *
     * @param clientShare Client share containing the encrypted key.
     * @param pin         Users PIN code
     * @return Decrypted key {@link BigInteger}.
     */
    @Override
    public final BigInteger decryptKey(ClientShare clientShare, String pin) {
        Util.throwIfNull(clientShare, "ClientShare can't be null!");
        Util.throwIfNull(pin, "Pin can't be null!");
        byte[] encryptedKey = Base64.decode(clientShare.getKeyShare());

        byte[] derivedKey;
        try {
            derivedKey = deriveAndCrypt(
                    pin.getBytes("UTF-8"),
                    SALT,
                    encryptedKey,
                    Cipher.DECRYPT_MODE,
                    clientShare.getKeySize()
            );
        } catch (UnsupportedEncodingException e) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_UNSUPPORTED_ENCODING, "Unsupported encoding");
        }
        return new BigInteger(1, derivedKey);
    }

    private byte[] deriveAndCrypt(byte[] password, byte[] salt, byte[] data, int cipherMode, int keySize) {
        // PBKDF2 derives the AES key and IV from the password.
        PBEParametersGenerator keyGenerator = new PKCS5S2ParametersGenerator();
        keyGenerator.init(password, salt, ITERATION_COUNT);
        ParametersWithIV parameters = (ParametersWithIV) keyGenerator.generateDerivedParameters(
                KEY_SIZE, KEY_SIZE);
        byte[] kek = ((KeyParameter) parameters.getParameters()).getKey();
        byte[] iv = parameters.getIV();

        final SecretKeySpec secretKey = new SecretKeySpec(kek, "AES");
        final IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);

        byte[] dataToEncrypt;
        if (cipherMode == Cipher.ENCRYPT_MODE) {
            dataToEncrypt = encodingOp.encodePositiveBigIntegerAsBytes(new BigInteger(data));
            dataToEncrypt = encodingOp.padToSize(dataToEncrypt, keySize);
        } else if (cipherMode == Cipher.DECRYPT_MODE) {
            dataToEncrypt = data;
        } else {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ILLEGAL_CIPHER_MODE, "Illegal Cipher mode!");
        }

        return aesCbcCipher(cipherMode, secretKey, ivParameterSpec, dataToEncrypt);
    }

    private static byte[] aesCbcCipher(int cipherMode, SecretKeySpec secretKey, IvParameterSpec ivParameterSpec, byte[] dataToEncrypt) {

        byte[] result;
        try {
            final Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(cipherMode, secretKey, ivParameterSpec);
            result = cipher.doFinal(dataToEncrypt);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException |
                InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ENCRYPTION_DECRYPTION_FAILED, e.getMessage());
        }
        return result;
    }

    /**
     * Encrypts the payload into a JWE string using the key transport key in the
     * certificate.
     *
     * @param payload           String, the payload to be encrypted.
     * @param base64EncodedCert String, the Base64 encoded certificate containing
     *                          the public key used to encrypt the key.
     * @param algorithmName     String, name of the JWE algorithm used, see
     *                          {@link JWEAlgorithm}.
     * @param encodingName      String, name of the encryption method used, see
     *                          {@link EncryptionMethod}.
     * @param keyId             String.
     * @param audience          String, audience.
     * @param purpose           String, purpose.
     * @param returnedKeySize   int, the size used for the I2OSP encoding of the payload.
     * @return String, the generated JWE.
     * @throws CryptoRuntimeException When parsing of X509 cert fails.
     * @throws CryptoRuntimeException When decoding to I2OSP fails.
     * @throws CryptoRuntimeException When JWE construction fails.
     * @throws CryptoRuntimeException When JWE encryption fails.
     */
    @Override
    public final String encryptToKTKEncryptedJWE(final String payload,
                                                 final String base64EncodedCert,
                                                 final String keyId,
                                                 final String algorithmName,
                                                 final String encodingName,
                                                 final String audience,
                                                 final String purpose,
                                                 final int returnedKeySize) {
        Util.throwIfNull(payload, "The payload parameter can't be null!");
        Util.throwIfEmpty(base64EncodedCert, "The base64EncodedCert parameter can't be empty or null!");
        Util.throwIfEmpty(algorithmName, "The algorithmName parameter can't be empty or null!");
        Util.throwIfEmpty(encodingName, "The encodingName parameter can't be empty or null!");
        Util.throwIfEmpty(keyId, "The keyId parameter can't be empty or null!");
        Util.throwIfEmpty(audience, "The audience parameter can't be empty or null!");
        Util.throwIfEmpty(purpose, "The purpose parameter can't be empty or null!");

        RSAPublicKey rsaPublicKey;
        try {
            rsaPublicKey = parseRsaPublicKey(base64EncodedCert);
        } catch (Exception e) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_INVALID_RSA_KEY, e.getMessage());
        }

        JWEObject jweObject;
        try {

            JWEAlgorithm algorithm = JWEAlgorithm.parse(algorithmName);
            EncryptionMethod encrMethod = EncryptionMethod.parse(encodingName);

            JWEHeader jweHeader;
            JWEHeader.Builder headerBuilder = new JWEHeader.Builder(algorithm, encrMethod);
            headerBuilder.keyID(keyId);
            jweHeader = headerBuilder.customParam("aud", audience)
                    .customParam("purpose", purpose)
                    .build();

            byte[] i2osp = encodingOp.encodeI2OSP(encodingOp.decodeDecimalFromBase64(payload), returnedKeySize);
            Payload jweContent = new Payload(i2osp);

            jweObject = new JWEObject(jweHeader, jweContent);
            jweObject.encrypt(new RSAEncrypter(rsaPublicKey));

        } catch (CryptoRuntimeException e) {
            throw e;
        } catch (JOSEException e) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ENCRYPTION_DECRYPTION_FAILED,
                    e.getMessage());
        } catch (Exception e) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ENCRYPTION_DECRYPTION_FAILED,
                    e.getMessage());
        }
        return jweObject.serialize();
    }

    private RSAPublicKey parseRsaPublicKey(final String base64EncodedCert) {
        Util.throwIfEmpty(base64EncodedCert, "base64EncodedKey parameter can't be null!");

        try {
            byte[] encodedByteCert = encodingOp.decodeBytesFromBase64(base64EncodedCert);
            X509Certificate certificate = X509Certificate.getInstance(encodedByteCert);
            return (RSAPublicKey) certificate.getPublicKey();
        } catch (Throwable e) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_INVALID_RSA_KEY, e.getMessage());
        }
    }

    /**
     * Decrypts the payload using the key material.
     *
     * @param encryptedJWEString String, the payload to be decrypted.
     * @param keyMaterial        byte[], the key material used to decrypt the
     *                           string.
     * @param requiredAlgorithm  String, required key id - compared with the
     *                           key id of the JWE header.
     * @param requiredKeyUUID    String, required key UUID - value is in
     *                           the UUID parameter of the JWE header.
     * @param audience           Audience.
     * @return the decrypted {@link JWEObject}
     * @throws CryptoRuntimeException When Invalid arguments given.
     * @throws CryptoRuntimeException When parsing of jwe fails.
     * @throws CryptoRuntimeException When encryption algorithm is not supported.
     * @throws CryptoRuntimeException When encryption method is not supported.
     * @throws CryptoRuntimeException When key id does not match the required
     *                                key id.
     * @throws CryptoRuntimeException When encryption audience is invalid.
     * @throws CryptoRuntimeException When jwe decryption fails with key material.
     */
    @Override
    public final JWEObject decryptFromTEKEncryptedJWE(final String encryptedJWEString,
                                                      final byte[] keyMaterial,
                                                      final String requiredAlgorithm,
                                                      final String requiredKeyUUID,
                                                      final String audience) {
        Util.throwIfEmpty(encryptedJWEString, "The \"encryptedJWEString\" parameter can't be empty or null!");
        Util.throwIfEmpty(keyMaterial, "The \"keyMaterial\" parameter can't be null!");
        Util.throwIfEmpty(audience, "The \"audience\" parameter can't be null!");

        JWEObject jweObject;
        try {
            jweObject = JWEObject.parse(encryptedJWEString);
        } catch (ParseException e) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ILLEGAL_ARGUMENTS, e.getMessage());
        } catch (Throwable e) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ILLEGAL_ARGUMENTS, e.getMessage());
        }

        JWEHeader header = jweObject.getHeader();

        if (header == null) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ILLEGAL_ARGUMENTS,
                    "Illegal \"encryptedJWEString\" value supplied, the header is missing!");
        }

        if (header.getAlgorithm() == null ||
                !header.getAlgorithm().equals(algorithm)) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ILLEGAL_ENCRYPTION_ALGORITHM_USED,
                    "Encryption algorithm \"" + (header.getAlgorithm() != null ?
                            header.getAlgorithm().getName() : "NULL") +
                            "\" not supported!");
        }
        if (header.getEncryptionMethod() == null ||
                !header.getEncryptionMethod().equals(encryptionMethod)) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ILLEGAL_ENCRYPTION_METHOD_USED,
                    "Encryption method \"" + (header.getEncryptionMethod() != null ?
                            header.getEncryptionMethod().getName() : "NULL") +
                            "\" not supported!");
        }

        String requiredKeyId = readKeyIdFromJOSEJWE(jweObject);

        if (!TextUtils.isEmpty(requiredAlgorithm) && !TextUtils.equals(requiredKeyId, requiredAlgorithm)) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ILLEGAL_KEY_ID, "Encryption key id \"" + header.getKeyID() + "\" " +
                    "does not match the required value \"" + requiredAlgorithm + "\"");
        }

        if (!TextUtils.isEmpty(requiredKeyUUID) &&
                !(header.getCustomParam("keyUUID") instanceof String &&
                        TextUtils.equals((String) header.getCustomParam("keyUUID"), requiredKeyUUID))) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ILLEGAL_KEY_ID, "Encryption key UUID \"" +
                    header.getCustomParam("keyUUID") + "\" " +
                    "does not match the required value \"" + requiredKeyUUID + "\"");
        }

        if (!(header.getCustomParam("aud") instanceof String &&
                TextUtils.equals((String) header.getCustomParam("aud"), audience))) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ILLEGAL_AUDIENCE_USED, "Encryption audience \"" +
                    (header.getCustomParam("aud") != null ? header.getCustomParam("aud") : "NULL") + "\" " +
                    "not allowed!");
        }

        // Decrypt with the key material
        try {
            jweObject.decrypt(new DirectDecrypter(keyMaterial));
        } catch (JOSEException e) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ENCRYPTION_DECRYPTION_FAILED, e.getMessage());
        } catch (Throwable throwable) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ENCRYPTION_DECRYPTION_FAILED, throwable.getMessage());
        }

        return jweObject;
    }

    /**
     * Encrypts the payload into a JWE string using the key material.
     *
     * @param contentString String, the payload to be encrypted.
     * @param keyMaterial   byte[], the key material used to encrypt.
     * @param keyId         String.
     * @param keyUUID       String.
     * @param audience      String, audience.
     * @return String, the generated JWE.
     * @throws CryptoRuntimeException When payload for key encryption is not valid.
     * @throws CryptoRuntimeException When jwe encryption fails with key material.
     */
    @Override
    public final String encryptToTEKEncryptedJWE(final String contentString,
                                                 final byte[] keyMaterial,
                                                 final String keyId,
                                                 final String keyUUID,
                                                 final String audience) {
        Util.throwIfEmpty(contentString, "The \"contentString\" parameter can't be empty or null!");
        Util.throwIfEmpty(keyMaterial, "The \"keyMaterial\" parameter can't be null!");
        Util.throwIfEmpty(keyId, "The \"keyId\" parameter can't be null!");
        Util.throwIfEmpty(keyUUID, "The \"keyUUID\" parameter can't be null!");
        Util.throwIfEmpty(audience, "The \"audience\" parameter can't be null!");

        JWEObject jweObject;

        JWEHeader.Builder headerBuilder = new JWEHeader.Builder(algorithm, encryptionMethod);
        headerBuilder.keyID(keyId);
        headerBuilder.customParam("keyUUID", keyUUID);
        headerBuilder.customParam("aud", audience);

        Payload jweContent = new Payload(contentString);

        try {
            jweObject = new JWEObject(headerBuilder.build(), jweContent);
        } catch (IllegalArgumentException e) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ILLEGAL_ARGUMENTS, e.getMessage());
        } catch (Throwable e) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ILLEGAL_ARGUMENTS, e.getMessage());
        }

        try {
            jweObject.encrypt(new DirectEncrypter(keyMaterial));
        } catch (KeyLengthException encryptionException) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ENCRYPTION_DECRYPTION_FAILED, encryptionException.getMessage());
        } catch (JOSEException encryptionException) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ENCRYPTION_DECRYPTION_FAILED, encryptionException.getMessage());
        } catch (Throwable throwable) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ENCRYPTION_DECRYPTION_FAILED, throwable.getMessage());
        }

        return jweObject.serialize();
    }

    /**
     * Reads the key id from the JWE header.
     *
     * @param jweObject {@link JWEObject} object from which the key id
     *             is retrieved.
     * @return String key id, or <code>null</code> if there is no header.
     */
    @Override
    public final String readKeyIdFromJOSEJWE(final JWEObject jweObject) {

        Util.throwIfNull(jweObject, "The \"jweObject\" parameter can't be null!");

        return jweObject.getHeader() == null ? null : jweObject.getHeader().getKeyID();
    }

    /**
     * Verifies the signature of the passed JWS in a string format.
     *
     * @param jwsString         String, the JWS whose signature to be verified.
     * @param base64EncodedCert String, the Base64 encoded certificate containing
     *                          the public key used to verify the signature.
     * @param requiredKeyId     String, the required key id of the JWS header.
     * @param requiredKeyUUID   String, required key UUID - value is in
     *                          the UUID parameter of the JWS header.
     * @param requiredAudience  String, the required audience.
     * @param requiredPurpose   String, the required purpose.
     * @return boolean, <code>true</code> if the verification was successful.
     * @throws CryptoRuntimeException If the passed JWS cannot be parsed.
     *                                If the wrong algorithm is used for the signing of
     *                                the JWS. If the key id, key UUID, audience or purpose of
     *                                the JWS do not match with the required values.
     * @throws CryptoRuntimeException If the verification is interrupted by some
     *                                exception.
     */
    @Override
    public final boolean verifyKTKSignedJWS(final String jwsString,
                                            final String base64EncodedCert,
                                            final String requiredKeyId,
                                            final String requiredKeyUUID,
                                            final String requiredAudience,
                                            final String requiredPurpose) {
        Util.throwIfEmpty(jwsString, "The \"jwsString\" parameter can't be empty or null!");
        Util.throwIfEmpty(base64EncodedCert, "The \"base64EncodedCert\" parameter can't be empty or null!");
        Util.throwIfEmpty(requiredKeyId, "The \"keyId\" parameter can't be empty or null!");
        Util.throwIfEmpty(requiredKeyUUID, "The \"keyUUID\" parameter can't be empty or null!");
        Util.throwIfEmpty(requiredAudience, "The \"audience\" parameter can't be empty or null!");
        Util.throwIfEmpty(requiredPurpose, "The \"purpose\" parameter can't be empty or null!");

        JWSObject jws = parseJws(jwsString);

        JWSHeader jwsHeader = jws.getHeader();
        if (jwsHeader == null) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ILLEGAL_ARGUMENTS, "JWS header is missing!");
        }

        if (jwsHeader.getAlgorithm() == null ||
                (!jwsHeader.getAlgorithm().equals(JWSAlgorithm.RS256) &&
                        !jwsHeader.getAlgorithm().equals(JWSAlgorithm.RS384) &&
                        !jwsHeader.getAlgorithm().equals(JWSAlgorithm.RS512))) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ILLEGAL_SIGNATURE_ALGORITHM_USED,
                    "Signature algorithm \"" + (jwsHeader.getAlgorithm() != null ?
                            jwsHeader.getAlgorithm().getName() : "NULL") +
                            "\" not allowed!");
        }

        if (!TextUtils.equals(jwsHeader.getKeyID(), requiredKeyId)) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ILLEGAL_KEY_ID, "Signature keyId header value \"" + jwsHeader.getKeyID() + "\" " +
                    "does not match the required value \"" + requiredKeyId + "\"");
        }

        if (!(jwsHeader.getCustomParam("keyUUID") instanceof String &&
                TextUtils.equals((String) jwsHeader.getCustomParam("keyUUID"), requiredKeyUUID))) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ILLEGAL_KEY_ID, "Signature keyUUID header value \"" + jwsHeader.getCustomParam("keyUUID") + "\" " +
                    "does not match the required value \"" + requiredKeyUUID + "\"");
        }

        if (!(jwsHeader.getCustomParam("aud") instanceof String &&
                TextUtils.equals((String) jwsHeader.getCustomParam("aud"), requiredAudience))) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ILLEGAL_AUDIENCE_USED, "Signature audience header value \"" + jwsHeader.getCustomParam("aud") + "\" " +
                    "does not match the required value \"" + requiredAudience + "\"");
        }

        if (!(jwsHeader.getCustomParam("purpose") instanceof String &&
                TextUtils.equals((String) jwsHeader.getCustomParam("purpose"), requiredPurpose))) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ILLEGAL_PURPOSE_USED, "Signature purpose header value \"" + jwsHeader.getCustomParam("purpose") + "\" " +
                    "does not match the required value \"" + requiredPurpose + "\"");
        }

        RSAPublicKey rsaPublicKey;
        try {
            rsaPublicKey = parseRsaPublicKey(base64EncodedCert);
        } catch (CryptoRuntimeException cryptoRuntimeException) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_INVALID_RSA_KEY, cryptoRuntimeException.getMessage());
        }

        // Verifies the integrity of the JWS
        try {
            return jws.verify(new RSASSAVerifier(rsaPublicKey));

        } catch (JOSEException e) {
            throw new CryptoRuntimeException(104, e.getMessage());
        } catch (Throwable e) {
            throw new CryptoRuntimeException(104, e.getMessage());
        }
    }

    private static JWSObject parseJws(final String jwsString) {
        Util.throwIfEmpty(jwsString, "The \"jwsString\" parameter can't be empty or null!");

        JWSObject parsedJws;
        try {
            parsedJws = JWSObject.parse(jwsString);
        } catch (ParseException e) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ILLEGAL_ARGUMENTS, "Unable to parse the \"jwsString\".");
        } catch (Throwable e) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ILLEGAL_ARGUMENTS, "Unable to parse the \"jwsString\".");
        }
        return parsedJws;
    }

    /**
     * Verifies the signature of the passed JWS in a string format AND checks if
     * passed JWS payload contains passed list of required key and value pairs.
     *
     * @see #verifyKTKSignedJWS(String, String, String, String, String, String)
     */
    @Override
    public final boolean verifyKTKSignedJWSAndCheckForRequiredContentValues(
            final String jwsString,
            final String base64EncodedCert,
            final String requiredKeyId,
            final String requiredKeyUUID,
            final String requiredAudience,
            final String requiredPurpose,
            final ValuePair<String, String>[] requiredContent) {
        Util.throwIfEmpty(jwsString, "The \"jwsString\" parameter can't be empty or null!");
        Util.throwIfEmpty(base64EncodedCert, "The \"\" parameter can't be empty or null!");
        Util.throwIfEmpty(requiredKeyId, "The \"keyId\" parameter can't be empty or null!");
        Util.throwIfEmpty(requiredKeyUUID, "The \"keyUUID\" parameter can't be empty or null!");
        Util.throwIfEmpty(requiredAudience, "The \"audience\" parameter can't be empty or null!");
        Util.throwIfEmpty(requiredPurpose, "The \"purpose\" parameter can't be empty or null!");
        Util.throwIfEmpty(requiredContent, "The \"requiredContent\" parameter can't be empty or null!");

        final boolean jwsSignatureIsCorrect = verifyKTKSignedJWS(jwsString, base64EncodedCert, requiredKeyId,
                requiredKeyUUID, requiredAudience, requiredPurpose);

        if (!jwsSignatureIsCorrect) {
            return false;
        }

        boolean result = true;

        JOSEObject parsedJws = parseJws(jwsString);
        JSONObject payLoad;

        try {
            payLoad = new JSONObject(parsedJws.getPayload().toString());
        } catch (JSONException e) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ILLEGAL_ARGUMENTS, "Unable to parse the JWS payload to a JSON object");
        } catch (Throwable e) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ILLEGAL_ARGUMENTS, "Unable to parse the JWS payload to a JSON object");
        }

        for (ValuePair<String, String> keyAndValue : requiredContent) {
            if (keyAndValue == null || TextUtils.isEmpty(keyAndValue.first)) {
                throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ILLEGAL_ARGUMENTS, "Invalid key and/or value inside the " +
                        "\"requiredContent\" array! Please check that all keys and values are non-NULL.");
            }
            result = result && TextUtils.equals(payLoad.optString(keyAndValue.first, null), keyAndValue.second);
        }

        return result;
    }

    /**
     * Tests if the passed string is a correctly formatted signed JWS.
     *
     * @param jws String, the JWS to be tested
     * @return boolean, <code>true</code> if the JWS is signed, <code>false</code>
     * if not.
     * @throws CryptoRuntimeException   if unable to check the JWS
     */
    @Override
    public final boolean isSignedJWS(final String jws) {
        Util.throwIfEmpty(jws, "The parameter jws can't be empty!");

        try {

            JWSObject jwsObject = JWSObject.parse(jws);

            if ((jwsObject.getState() == JWSObject.State.SIGNED ||
                    jwsObject.getState() == JWSObject.State.VERIFIED) &&
                    jwsObject.getSignature() != null) {
                return true;
            }

            return false;

        } catch (Exception e) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_DECODE_FAILED, e.getMessage());
        }
    }

    @Override
    protected final Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }
}
