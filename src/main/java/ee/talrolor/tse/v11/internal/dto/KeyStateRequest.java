package ee.talrolor.tse.v11.internal.dto;

import ee.talrolor.tse.v11.internal.dto.jsonrpc.payload.SZRequestDataVersion;
import ee.talrolor.tse.v11.internal.dto.storageparams.CreateStartKeyOperationStateStorageParams;
import ee.talrolor.tse.v11.internal.dto.storageparams.ReKeyStateStorageParams;
import ee.talrolor.tse.v11.internal.dto.storageparams.RefreshCloneDetectionStateStorageParams;
import ee.talrolor.tse.v11.internal.dto.storageparams.SignStateStorageParams;
import ee.talrolor.tse.v11.internal.dto.storageparams.SubmitClientSecondPartStateStorageParams;
import ee.talrolor.tse.v11.internal.util.Util;

/**
 * A request to run one key-state operation: a new one (with what it needs to build its payload
 * and a fresh nonce), or a retry of the key's active state.
 */
public final class KeyStateRequest {
    public static final SZRequestDataVersion CURRENT_REQUEST_DATA_VERSION = SZRequestDataVersion.V1;

    private final String id;
    private final String keyId;
    private final String keyUUID;
    private final String accountUUID;
    private final String keyType;
    private final KeyStateOperationType type;
    private final String traceId;
    private final String nonce;
    private final SZRequestDataVersion requestDataVersion;
    private final CreateStartKeyOperationStateStorageParams stateStorageParams;
    private final boolean retry;

    private KeyStateRequest(String id, String keyId, String keyUUID, String accountUUID, String keyType,
            KeyStateOperationType type, String traceId, String nonce, SZRequestDataVersion requestDataVersion,
            CreateStartKeyOperationStateStorageParams stateStorageParams, boolean retry) {
        this.id = id;
        this.keyId = keyId;
        this.keyUUID = keyUUID;
        this.accountUUID = accountUUID;
        this.keyType = keyType;
        this.type = type;
        this.traceId = traceId;
        this.nonce = nonce;
        this.requestDataVersion = requestDataVersion;
        this.stateStorageParams = stateStorageParams;
        this.retry = retry;
    }

    private static KeyStateRequest newRequest(String stateId, String keyId, String keyUUID, String accountUUID,
            String keyType, KeyStateOperationType type, String nonce, CreateStartKeyOperationStateStorageParams params) {
        return new KeyStateRequest(stateId, keyId, keyUUID, accountUUID, keyType, type, Util.newTraceId(), nonce,
                CURRENT_REQUEST_DATA_VERSION, params, false);
    }

    public static KeyStateRequest forSign(String stateId, String keyId, String keyUUID, String accountUUID,
            String keyType, String nonce, String transactionUUID, String signatureShare, String signatureSalt,
            String signatureScheme, String digest, String digestAlgorithm) {
        return newRequest(stateId, keyId, keyUUID, accountUUID, keyType, KeyStateOperationType.SIGN, nonce,
                new SignStateStorageParams(transactionUUID, signatureShare, signatureSalt, signatureScheme, digest,
                        digestAlgorithm));
    }

    public static KeyStateRequest forSubmitClientSecondPart(String stateId, String keyId, String keyUUID,
            String accountUUID, String keyType, String nonce, String clientSecondPart, String clientModulus) {
        return newRequest(stateId, keyId, keyUUID, accountUUID, keyType, KeyStateOperationType.SUBMIT_CLIENT_SECOND_PART,
                nonce, new SubmitClientSecondPartStateStorageParams(clientSecondPart, clientModulus));
    }

    public static KeyStateRequest forCloneDetection(String stateId, String keyId, String keyUUID, String accountUUID,
            String keyType, String nonce) {
        return newRequest(stateId, keyId, keyUUID, accountUUID, keyType, KeyStateOperationType.CLONE_DETECTION, nonce,
                new RefreshCloneDetectionStateStorageParams());
    }

    public static KeyStateRequest forReKey(String stateId, String keyId, String keyUUID, String accountUUID,
            String keyType, String nonce, String reKeyProcessUUID) {
        return newRequest(stateId, keyId, keyUUID, accountUUID, keyType, KeyStateOperationType.RE_KEY, nonce,
                new ReKeyStateStorageParams(reKeyProcessUUID));
    }

    /** A retry of the key's active state: the same operation and trace, sent again as stored. */
    public static KeyStateRequest retryFrom(KeyState state) {
        return new KeyStateRequest(state.getId(), state.getKeyId(), state.getKeyUUID(), state.getAccountUUID(),
                state.getKeyType(), state.getOperationType(), state.getTraceId(), state.getNonce(), state.getRequestDataVersion(),
                null, true);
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

    public KeyStateOperationType getType() {
        return type;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getNonce() {
        return nonce;
    }

    public SZRequestDataVersion getRequestDataVersion() {
        return requestDataVersion;
    }

    public CreateStartKeyOperationStateStorageParams getStateStorageParams() {
        return stateStorageParams;
    }

    public boolean isRetry() {
        return retry;
    }

    /** Every request runs an operation; one without a type has nothing to run. */
    public boolean isInActiveState() {
        return type != null;
    }

    public String getHumanReadableNameForType() {
        return KeyState.humanReadableName(type);
    }

    public String getHumanReadableNameForOperationOrigin() {
        return retry ? "retry" : "new";
    }

    @Override
    public String toString() {
        return "KeyStateRequest{id='" + id + "', keyId='" + keyId + "', type=" + type + ", traceId='" + traceId
                + "', retry=" + retry + '}';
    }
}
