/*
 * Describes the operation state of a key, adding a payload, its encoding and a one-time password
 * to the inherited proto state. Instances are built through static factories, one for each
 * operation type: idle, sign, clone detection and client second-part submission. Each factory sets
 * the type, origin and inherited fields its operation needs, nulls the rest and stamps the current
 * format version. isRollbackAllowed and isRetriableByProto then let callers decide whether a
 * stored state may be undone, or whether an incoming proto state is a retry of this one.
 */
package ee.talrolor.smartid.tse.dto;

import android.text.TextUtils;

public class KeyState extends ProtoKeyState {

    /**
     * Format versions stamped into states; every factory writes CURRENT_FORMAT_VERSION, which is
     * version 3.
     */
    public static final int FORMAT_VERSION_1 = 1;
    public static final int FORMAT_VERSION_2 = 2;
    public static final int FORMAT_VERSION_3 = 3;
    private static final long serialVersionUID = -77146794861453547L;
    private static final int CURRENT_FORMAT_VERSION = FORMAT_VERSION_3;

    private String payload;
    private String payloadEncoding;

    private String oneTimePassword;

    /**
     * Sets only the identifying fields and the one-time password; the type, origin, format version
     * and other fields are left for the factory methods to assign.
     */
    protected KeyState(String id, String accountUUID, String keyId, String oneTimePassword) {
        super(id, accountUUID, keyId);

        this.oneTimePassword = oneTimePassword;
    }

    public static KeyState forIdle(String id, String accountUUID, String keyId, String keyType, String oneTimePassword) {
        KeyState result = new KeyState(id, accountUUID, keyId, oneTimePassword);

        result.type = TYPE_IDLE;
        // An idle state has no originating operation and carries no transaction, signature share,
        // digest or payload.
        result.operationOrigin = OPERATION_ORIGIN_NONE;
        result.keyType = keyType;

        result.transactionUUID = null;
        result.signatureShare = null;

        result.digest = null;
        result.digestAlgorithm = null;
        result.payload = null;
        result.payloadEncoding = null;

        result.formatVersion = CURRENT_FORMAT_VERSION;

        return result;
    }

    public static KeyState forSign(String id, String accountUUID, String keyType, String keyId, String transactionUUID,
                                   String digest, String digestAlgorithm,
                                   String payload, String payloadEncoding, String oneTimePassword) {
        KeyState result = new KeyState(id, accountUUID, keyId, oneTimePassword);

        result.type = TYPE_SIGN;
        // A sign state is new work and keeps the transaction, digest and payload passed in, while
        // its nonce and signature share start empty.
        result.operationOrigin = OPERATION_ORIGIN_NEW;
        result.keyType = keyType;

        result.transactionUUID = transactionUUID;
        result.nonce = null;
        result.signatureShare = null;

        result.digest = digest;
        result.digestAlgorithm = digestAlgorithm;
        result.payload = payload;
        result.payloadEncoding = payloadEncoding;

        result.formatVersion = CURRENT_FORMAT_VERSION;

        return result;
    }

    public static KeyState forCloneDetection(String id, String accountUUID, String keyId, String keyType, String payload, String payloadEncoding, String oneTimePassword) {
        KeyState result = new KeyState(id, accountUUID, keyId, oneTimePassword);

        result.type = TYPE_CLONE_DETECTION;
        result.operationOrigin = OPERATION_ORIGIN_NEW;

        result.transactionUUID = null;
        result.nonce = null;
        result.signatureShare = null;

        result.digest = null;
        result.digestAlgorithm = null;
        result.keyType = keyType;
        result.payload = payload;
        result.payloadEncoding = payloadEncoding;

        result.formatVersion = CURRENT_FORMAT_VERSION;

        return result;
    }

    public static KeyState forSubmitClientSecondPart(String id, String accountUUID, String keyId, String keyType, String payload, String payloadEncoding, String oneTimePassword) {
        KeyState result = new KeyState(id, accountUUID, keyId, oneTimePassword);

        result.type = TYPE_SUBMIT_CLIENT_SECOND_PART;
        result.operationOrigin = OPERATION_ORIGIN_NEW;

        result.transactionUUID = null;
        result.nonce = null;
        result.signatureShare = null;

        result.digest = null;
        result.digestAlgorithm = null;
        result.keyType = keyType;

        // The client share second part and modulus start empty here; only the payload and its
        // encoding are taken from the arguments.
        result.clientShareSecondPart = null;
        result.clientModulus = null;

        result.payload = payload;
        result.payloadEncoding = payloadEncoding;

        result.formatVersion = CURRENT_FORMAT_VERSION;

        return result;
    }

    public boolean isRollbackAllowed() {
        // idle (0) and client second part submission (4) states are not rolled back
        return !(type == TYPE_IDLE || type == TYPE_SUBMIT_CLIENT_SECOND_PART);
    }

    /**
     * Returns true only when the given proto state is marked as a retry and matches this state on
     * type, id, account UUID, transaction UUID and key type. For the last three, two nulls count
     * as equal; no other fields are compared.
     */
    public boolean isRetriableByProto(ProtoKeyState protoKeyState) {
        if (protoKeyState == null) {
            return false;
        }

        if (!protoKeyState.isRetry()) {
            return false;
        }

        if (type != protoKeyState.type) {
            return false;
        }

        if (!id.equals(protoKeyState.id)) {
            return false;
        }

        if (accountUUID != null ? !accountUUID.equals(protoKeyState.accountUUID) : protoKeyState.accountUUID != null) {
            return false;
        }

        if (transactionUUID != null ? !transactionUUID.equals(protoKeyState.transactionUUID) : protoKeyState.transactionUUID != null) {
            return false;
        }

        // The same null-aware equality as the checks above, written out in two branches.
        if (keyType != null) {
            if (!keyType.equals(protoKeyState.keyType)) {
                return false;
            }
        } else {
            if (protoKeyState.keyType != null) {
                return false;
            }
        }

        return true;
    }

    @Override
    public String toString() {
        return "KeyState{" +
                "id='" + id + '\'' +
                ", payload exists: " + (!TextUtils.isEmpty(payload)) +
                '}' + " " + super.toString();
    }

    public String getPayloadEncoding() {
        return payloadEncoding;
    }

    public String getPayload() {
        return payload;
    }

    public String getOneTimePassword() {
        return oneTimePassword;
    }
}
