package ee.talrolor.tse.v11.internal.dto;

import java.io.Serializable;

/** A key transport key of a secure zone (szId): its id and RSA public key (modulus, exponent; Base64). */
public final class KTKPublicKey implements Serializable {
    private final String szId;
    private final String keyId;
    private final String modulusBase64Encoded;
    private final String exponentBase64Encoded;

    public KTKPublicKey(String szId, String keyId, String modulusBase64Encoded, String exponentBase64Encoded) {
        this.szId = szId;
        this.keyId = keyId;
        this.modulusBase64Encoded = modulusBase64Encoded;
        this.exponentBase64Encoded = exponentBase64Encoded;
    }

    public String getSzId() {
        return szId;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getModulusBase64Encoded() {
        return modulusBase64Encoded;
    }

    public String getExponentBase64Encoded() {
        return exponentBase64Encoded;
    }

    @Override
    public String toString() {
        return "KTKPublicKey{szId='" + szId + "', keyId='" + keyId + "'}";
    }
}
