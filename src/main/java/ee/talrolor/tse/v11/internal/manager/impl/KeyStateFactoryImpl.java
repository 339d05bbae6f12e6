package ee.talrolor.tse.v11.internal.manager.impl;

import com.google.gson.JsonObject;

import ee.talrolor.tse.v11.internal.dto.KeyState;
import ee.talrolor.tse.v11.internal.dto.KeyStateOperationType;
import ee.talrolor.tse.v11.internal.dto.jsonrpc.payload.SZRequestDataVersion;
import ee.talrolor.tse.v11.internal.dto.storageparams.ReKeyStateStorageParams;
import ee.talrolor.tse.v11.internal.dto.storageparams.RefreshCloneDetectionStateStorageParams;
import ee.talrolor.tse.v11.internal.dto.storageparams.SignStateStorageParams;
import ee.talrolor.tse.v11.internal.dto.storageparams.SubmitClientSecondPartStateStorageParams;
import ee.talrolor.tse.v11.internal.inter.ResourceAccess;
import ee.talrolor.tse.v11.internal.manager.inter.KeyStateFactory;

/**
 * The request payload of each operation is a JSON object with the one-time password of the key's
 * last answer and a retransmit nonce, plus what the operation sends; it is encrypted to the key's
 * TEK (dir JWE, A128CBC-HS256, kid and keyUUID the key's UUID, audience SERVER).
 */
public class KeyStateFactoryImpl implements KeyStateFactory {
    private static final String ENCODING_JWE = "JWE";
    private final ResourceAccess resourceAccess;

    public KeyStateFactoryImpl(ResourceAccess resourceAccess) {
        this.resourceAccess = resourceAccess;
    }

    @Override
    public KeyState createSubmitSignatureState(String traceId, String keyStateId, Key key, String accountUUID,
            SZRequestDataVersion version, String oneTimePassword, String nonce, SignStateStorageParams params) {
        JsonObject payload = basePayload(oneTimePassword, nonce);
        payload.addProperty("signatureShare", params.getSignatureShare());
        payload.addProperty("signatureScheme", params.getSignatureScheme());
        payload.addProperty("signatureSalt", params.getSignatureSalt());
        payload.addProperty("digest", params.getDigest());
        payload.addProperty("digestAlgorithm", params.getDigestAlgorithm());
        return KeyState.forActive(traceId, keyStateId, key.getKeyId(), key.getKeyUUID(), accountUUID, key.getKeyType(),
                KeyStateOperationType.SIGN, version, oneTimePassword, nonce, encrypt(key, payload), ENCODING_JWE,
                params, null);
    }

    @Override
    public KeyState createRefreshCloneDetectionState(String traceId, String keyStateId, Key key, String accountUUID,
            SZRequestDataVersion version, String oneTimePassword, String nonce, RefreshCloneDetectionStateStorageParams params) {
        return KeyState.forActive(traceId, keyStateId, key.getKeyId(), key.getKeyUUID(), accountUUID, key.getKeyType(),
                KeyStateOperationType.CLONE_DETECTION, version, oneTimePassword, nonce,
                encrypt(key, basePayload(oneTimePassword, nonce)), ENCODING_JWE, null, null);
    }

    @Override
    public KeyState createSubmitClientSecondPartState(String traceId, String keyStateId, Key key, String accountUUID,
            SZRequestDataVersion version, String oneTimePassword, String nonce, SubmitClientSecondPartStateStorageParams params) {
        JsonObject payload = basePayload(oneTimePassword, nonce);
        payload.addProperty("client2ndPart", params.getClientSecondPart());
        payload.addProperty("clientModulus", params.getClientModulus());
        return KeyState.forActive(traceId, keyStateId, key.getKeyId(), key.getKeyUUID(), accountUUID, key.getKeyType(),
                KeyStateOperationType.SUBMIT_CLIENT_SECOND_PART, version, oneTimePassword, nonce, encrypt(key, payload),
                ENCODING_JWE, null, null);
    }

    @Override
    public KeyState createReKeyState(String traceId, String keyStateId, Key key, String accountUUID,
            SZRequestDataVersion version, String oneTimePassword, String nonce, ReKeyStateStorageParams params) {
        JsonObject payload = basePayload(oneTimePassword, nonce);
        payload.addProperty("reKeyProcessUUID", params.getReKeyProcessUUID());
        return KeyState.forActive(traceId, keyStateId, key.getKeyId(), key.getKeyUUID(), accountUUID, key.getKeyType(),
                KeyStateOperationType.RE_KEY, version, oneTimePassword, nonce, encrypt(key, payload), ENCODING_JWE,
                null, params);
    }

    private static JsonObject basePayload(String oneTimePassword, String nonce) {
        JsonObject payload = new JsonObject();
        payload.addProperty("oneTimePassword", oneTimePassword);
        payload.addProperty("retransmitNonce", nonce);
        return payload;
    }

    private String encrypt(Key key, JsonObject payload) {
        return resourceAccess.getCryptoOp().encryptToTEKEncryptedJWE(payload.toString(), key.getDhDerivedKeyMaterial(),
                key.getKeyUUID(), key.getKeyUUID(), "SERVER");
    }
}
