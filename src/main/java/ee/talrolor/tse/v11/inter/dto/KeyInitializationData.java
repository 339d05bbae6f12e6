package ee.talrolor.tse.v11.inter.dto;

import java.io.Serializable;

/**
 * What the server answers for one new key (read from the registration result by Gson): its
 * Diffie-Hellman half and message, the first response data, the composite modulus and a
 * freshness token.
 */
public class KeyInitializationData implements Serializable {
    private String keyType;
    private String compositeModulus;
    private int compositeModulusBits;
    private String serverDhPublicKey;
    private String serverDhMessageEncoding;
    private String serverDhMessage;
    private String responseDataEncoding;
    private String responseData;
    private String freshnessToken;

    public String getKeyType() {
        return keyType;
    }

    public String getCompositeModulus() {
        return compositeModulus;
    }

    public int getCompositeModulusBits() {
        return compositeModulusBits;
    }

    public String getServerDhPublicKey() {
        return serverDhPublicKey;
    }

    public String getServerDhMessageEncoding() {
        return serverDhMessageEncoding;
    }

    public String getServerDhMessage() {
        return serverDhMessage;
    }

    public String getResponseDataEncoding() {
        return responseDataEncoding;
    }

    public String getResponseData() {
        return responseData;
    }

    public String getFreshnessToken() {
        return freshnessToken;
    }
}
