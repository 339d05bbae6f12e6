package ee.talrolor.tse.v11.internal.manager.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import ee.talrolor.tse.v11.inter.cryptolib.dto.CryptoRuntimeException;
import ee.talrolor.tse.v11.internal.dto.Key;
import ee.talrolor.tse.v11.internal.inter.KeyStorageAccess;
import ee.talrolor.tse.v11.internal.inter.ResourceAccess;
import ee.talrolor.tse.v11.internal.manager.inter.SzPayloadDecryptionManager;

/** The payload is a dir JWE to the key's TEK (audience CLIENT, keyUUID the key's) holding JSON. */
public class SzPayloadDecryptionManagerImpl implements SzPayloadDecryptionManager {
    private final ResourceAccess resourceAccess;
    private final Gson gson = new Gson();

    public SzPayloadDecryptionManagerImpl(ResourceAccess resourceAccess) {
        this.resourceAccess = resourceAccess;
    }

    @Override
    public SzResponsePayload decryptAndDeserializeSzCloneDetectionResponsePayload(KeyStorageAccess keyStorage,
            String keyId, String payload, String payloadEncoding) {
        SzResponsePayload result = decrypt(keyStorage, keyId, payload, payloadEncoding);
        if (TextUtils.isEmpty(result.getOneTimePassword())) {
            throw new CryptoRuntimeException(122, "The one-time password is missing from the response payload!");
        }
        return result;
    }

    @Override
    public SzResponsePayload decryptAndDeserializeSzSubmitSignatureResponsePayload(KeyStorageAccess keyStorage,
            String keyId, String payload, String payloadEncoding) {
        SzResponsePayload result = decryptAndDeserializeSzCloneDetectionResponsePayload(keyStorage, keyId, payload,
                payloadEncoding);
        if (result.getSignature() == null || TextUtils.isEmpty(result.getSignature().getValue())) {
            throw new CryptoRuntimeException(122, "The signature is missing from the response payload!");
        }
        return result;
    }

    private SzResponsePayload decrypt(KeyStorageAccess keyStorage, String keyId, String payload, String payloadEncoding) {
        if (!"JWE".equals(payloadEncoding)) {
            throw new CryptoRuntimeException(115, "Unsupported response encoding " + payloadEncoding);
        }
        Key key = keyStorage.getKey(keyId);
        byte[] tek = key != null ? key.getDHDerivedKeyBytes(resourceAccess.getEncodingOp()) : null;
        if (tek == null) {
            throw new CryptoRuntimeException(104, "No TEK for the key " + keyId);
        }
        String json = resourceAccess.getCryptoOp()
                .decryptFromTEKEncryptedJWE(payload, tek, null, key.getKeyUUID(), "CLIENT").getPayload().toString();
        try {
            SzResponsePayload result = gson.fromJson(json, SzResponsePayload.class);
            if (result == null) {
                throw new CryptoRuntimeException(122, "The response payload is empty!");
            }
            return result;
        } catch (JsonParseException e) {
            throw new CryptoRuntimeException(122, e.getMessage());
        }
    }
}
