package ee.talrolor.tse.v11.cryptolib.internal.inter;

import android.util.Pair;

import com.nimbusds.jose.JWEObject;

import ee.talrolor.tse.v11.inter.cryptolib.CryptoOp;
import ee.talrolor.tse.v11.internal.dto.ClientShare;

import java.math.BigInteger;

public interface CryptoOpInternal extends CryptoOp {
    JWEObject decryptFromTEKEncryptedJWE(String encryptedJWEString, byte[] keyMaterial, String keyId, String keyUUID,
            String audience);

    BigInteger decryptKey(ClientShare clientShare, String pin);

    ClientShare encryptKey(BigInteger key, String pin, int keySize);

    String encryptToKTKEncryptedJWE(byte[] payload, String base64EncodedModulus, String base64EncodedExponent,
            String keyId, String algorithmName, String encodingName, String audience, String purpose);

    String encryptToTEKEncryptedJWE(String contentString, byte[] keyMaterial, String keyId, String keyUUID,
            String audience);

    String readKeyIdFromJOSEJWE(JWEObject jweObject);

    String readKeyIdFromJOSEJWS(String signedJWSString);

    boolean verifyKTKSignedJWS(String jwsString, String base64EncodedModulus, String base64EncodedExponent,
            String ktkKeyId, String keyUUID, String audience, String purpose);

    boolean verifyKTKSignedJWSAndCheckForRequiredContentValues(String jwsString, String base64EncodedModulus,
            String base64EncodedExponent, String ktkKeyId, String keyUUID, String audience, String purpose,
            Pair<String, String>... requiredContent);

    boolean verifyKeyCompositeModulusAgainstClientModulus(String compositeModulusBase64, String clientModulusBase64);
}
