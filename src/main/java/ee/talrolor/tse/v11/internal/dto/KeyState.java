package ee.talrolor.tse.v11.internal.dto;

import android.text.TextUtils;

import ee.talrolor.tse.v11.internal.dto.jsonrpc.payload.SZRequestDataVersion;
import ee.talrolor.tse.v11.internal.dto.storageparams.ReKeyStateStorageParams;
import ee.talrolor.tse.v11.internal.dto.storageparams.SignStateStorageParams;

import java.io.Serializable;

/**
 * The state of a key with the server: idle (holding the one-time password for the next request),
 * or active in one operation, holding the request payload (encrypted to the key's TEK) until the
 * server has answered it.
 */
public final class KeyState implements Serializable {
    private final String id;
    private final String keyId;
    private final String keyUUID;
    private final String accountUUID;
    private final String keyType;
    private final String traceId;
    /** 0 idle, 1 sign, 3 clone detection, 4 submit client second part, 5 re-key. */
    private final int type;
    private final SZRequestDataVersion requestDataVersion;
    private final String oneTimePassword;
    private final String nonce;
    private final String payload;
    private final String payloadEncoding;
    private final String transactionUUID;
    private final String reKeyProcessUUID;
    private final String signatureScheme;
    private final String digest;
    private final String digestAlgorithm;
    private final String signatureSalt;

    private KeyState(String traceId, String id, String keyId, String keyUUID, String accountUUID, String keyType,
            KeyStateOperationType type, SZRequestDataVersion requestDataVersion, String oneTimePassword, String nonce,
            String payload, String payloadEncoding, SignStateStorageParams sign, ReKeyStateStorageParams reKey) {
        this.traceId = traceId;
        this.id = id;
        this.keyId = keyId;
        this.keyUUID = keyUUID;
        this.accountUUID = accountUUID;
        this.keyType = keyType;
        this.type = typeOf(type);
        this.requestDataVersion = requestDataVersion;
        this.oneTimePassword = oneTimePassword;
        this.nonce = nonce;
        this.payload = payload;
        this.payloadEncoding = payloadEncoding;
        this.transactionUUID = sign != null ? sign.getTransactionUUID() : null;
        this.signatureScheme = sign != null ? sign.getSignatureScheme() : null;
        this.digest = sign != null ? sign.getDigest() : null;
        this.digestAlgorithm = sign != null ? sign.getDigestAlgorithm() : null;
        this.signatureSalt = sign != null ? sign.getSignatureSalt() : null;
        this.reKeyProcessUUID = reKey != null ? reKey.getReKeyProcessUUID() : null;
    }

    public static KeyState forIdle(String traceId, String id, String keyId, String keyUUID, String accountUUID,
            String keyType, String oneTimePassword, SZRequestDataVersion requestDataVersion) {
        return new KeyState(traceId, id, keyId, keyUUID, accountUUID, keyType, null, requestDataVersion,
                oneTimePassword, null, null, null, null, null);
    }

    /** An active state of the given operation; sign and re-key states keep what their answers are checked against. */
    public static KeyState forActive(String traceId, String id, String keyId, String keyUUID, String accountUUID,
            String keyType, KeyStateOperationType type, SZRequestDataVersion requestDataVersion, String oneTimePassword,
            String nonce, String payload, String payloadEncoding, SignStateStorageParams sign,
            ReKeyStateStorageParams reKey) {
        return new KeyState(traceId, id, keyId, keyUUID, accountUUID, keyType, type, requestDataVersion,
                oneTimePassword, nonce, payload, payloadEncoding, sign, reKey);
    }

    public static final int TYPE_IDLE = 0;
    public static final int TYPE_SIGN = 1;
    public static final int TYPE_CLONE_DETECTION = 3;
    public static final int TYPE_SUBMIT_CLIENT_SECOND_PART = 4;
    public static final int TYPE_RE_KEY = 5;

    private static int typeOf(KeyStateOperationType operationType) {
        if (operationType == null) {
            return TYPE_IDLE;
        }
        switch (operationType) {
            case SIGN:
                return TYPE_SIGN;
            case CLONE_DETECTION:
                return TYPE_CLONE_DETECTION;
            case SUBMIT_CLIENT_SECOND_PART:
                return TYPE_SUBMIT_CLIENT_SECOND_PART;
            default:
                return TYPE_RE_KEY;
        }
    }

    /** The operation of an active state, null for an idle one. */
    public KeyStateOperationType getOperationType() {
        switch (type) {
            case TYPE_SIGN:
                return KeyStateOperationType.SIGN;
            case TYPE_CLONE_DETECTION:
                return KeyStateOperationType.CLONE_DETECTION;
            case TYPE_SUBMIT_CLIENT_SECOND_PART:
                return KeyStateOperationType.SUBMIT_CLIENT_SECOND_PART;
            case TYPE_RE_KEY:
                return KeyStateOperationType.RE_KEY;
            default:
                return null;
        }
    }

    static String humanReadableName(KeyStateOperationType type) {
        if (type == null) {
            return "idle";
        }
        switch (type) {
            case SIGN:
                return "sign";
            case SUBMIT_CLIENT_SECOND_PART:
                return "submit client second part";
            case CLONE_DETECTION:
                return "clone detection";
            default:
                return "re-key";
        }
    }

    public boolean isInActiveState() {
        return type != TYPE_IDLE;
    }

    public boolean isActiveSign() {
        return type == TYPE_SIGN;
    }

    public boolean isActiveSubmitClientSecondPart() {
        return type == TYPE_SUBMIT_CLIENT_SECOND_PART;
    }

    public boolean isActiveCloneDetection() {
        return type == TYPE_CLONE_DETECTION;
    }

    public boolean isActiveReKey() {
        return type == TYPE_RE_KEY;
    }

    /**
     * A signature or a clone-detection refresh that the server refused can be dropped (the key
     * goes back to idle with its one-time password); the second part and a re-key must go through.
     */
    public boolean isRollbackAllowed() {
        return isActiveSign() || isActiveCloneDetection();
    }

    /** A retry request fits this state when it retries the same operation of the same trace. */
    public boolean isRetriableByRequest(KeyStateRequest request) {
        return request != null && type != TYPE_IDLE && getOperationType() == request.getType()
                && TextUtils.equals(traceId, request.getTraceId());
    }

    public String getHumanReadableNameForType() {
        return humanReadableName(getOperationType());
    }

    public String getId() {
        return id;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getKeyUUID() {
        return keyUUID;
    }

    public String getAccountUUID() {
        return accountUUID;
    }

    public String getKeyType() {
        return keyType;
    }

    public String getTraceId() {
        return traceId;
    }

    public int getType() {
        return type;
    }

    public SZRequestDataVersion getRequestDataVersion() {
        return requestDataVersion;
    }

    public String getOneTimePassword() {
        return oneTimePassword;
    }

    public String getNonce() {
        return nonce;
    }

    public String getPayload() {
        return payload;
    }

    public String getPayloadEncoding() {
        return payloadEncoding;
    }

    public String getTransactionUUID() {
        return transactionUUID;
    }

    public String getReKeyProcessUUID() {
        return reKeyProcessUUID;
    }

    public String getSignatureScheme() {
        return signatureScheme;
    }

    public String getDigest() {
        return digest;
    }

    public String getDigestAlgorithm() {
        return digestAlgorithm;
    }

    public String getSignatureSalt() {
        return signatureSalt;
    }

    @Override
    public String toString() {
        return "KeyState{id='" + id + "', keyId='" + keyId + "', type=" + humanReadableName(getOperationType()) + ", traceId='"
                + traceId + "', transactionUUID='" + transactionUUID + "'}";
    }
}
