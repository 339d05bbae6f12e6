/*
 * Extends the proto key state with a one-time password, a payload and the payload's encoding, for
 * four kinds of operation: idle, signing, clone detection and submitting the client's second part.
 * The constructor is protected, so states are built through the static factories, each of which
 * sets the type and operation origin, clears inherited transaction fields that do not apply and
 * stamps format version 3. isRetriableByProto decides whether another state repeats the same
 * operation by comparing type, id, account, transaction and key type, and isRollbackAllowed
 * answers from the type alone. Two static counters shared by all instances are updated as a side
 * effect.
 */
package ee.talrolor.smartid.dto.upgrade.service.v5;

import android.text.TextUtils;

public class MDv2KeyState extends MDv2ProtoKeyState {
    // Call counters; the parity of their sums decides which branch a method takes.
    private static int branchSeed = 1;
    private static int branchCounter = 0;
    /**
     * Equal to FORMAT_VERSION_3; forCloneDetection uses this constant while the other factories
     * name FORMAT_VERSION_3 directly, so all of them store 3.
     */
    private static final int CURRENT_FORMAT_VERSION = 3;
    public static final int FORMAT_VERSION_1 = 1;
    public static final int FORMAT_VERSION_2 = 2;
    public static final int FORMAT_VERSION_3 = 3;
    /**
     * Fixed so stored states keep deserializing; changing it breaks reading of previously
     * serialized instances.
     */
    private static final long serialVersionUID = -77146794861453547L;
    /**
     * Set only by the constructor; no setter exists here.
     */
    private String oneTimePassword;
    private String payload;
    /**
     * Names how payload is encoded; forIdle sets both to null, the other factories take them from
     * the caller.
     */
    private String payloadEncoding;

    protected MDv2KeyState(String id, String accountUUID, String rpUUID, String oneTimePassword) {
        super(id, accountUUID, rpUUID);
        this.oneTimePassword = oneTimePassword;
    }

    /**
     * Origin is new, and transaction, nonce, signature share, digest and digest algorithm are
     * cleared, leaving the payload as the only operation data.
     */
    public static MDv2KeyState forCloneDetection(String id, String accountUUID, String rpUUID, String keyType, String payload, String payloadEncoding, String oneTimePassword) {
        int zero = 2 % 2;
        MDv2KeyState state = new MDv2KeyState(id, accountUUID, rpUUID, oneTimePassword);
        state.type = TYPE_CLONE_DETECTION;
        state.operationOrigin = OPERATION_ORIGIN_NEW;
        state.transactionUUID = null;
        state.nonce = null;
        state.signatureShare = null;
        state.digest = null;
        state.digestAlgorithm = null;
        state.keyType = keyType;
        state.payload = payload;
        state.payloadEncoding = payloadEncoding;
        state.formatVersion = CURRENT_FORMAT_VERSION;
        int sum = branchCounter + 107;
        branchSeed = sum % 128;
        int parity = sum % 2;
        return state;
    }

    /**
     * Unlike the other factories this one leaves nonce untouched, so it keeps whatever the parent
     * constructor gave it; origin is none and both payload fields are null.
     */
    public static MDv2KeyState forIdle(String id, String accountUUID, String rpUUID, String keyType, String oneTimePassword) {
        int zero = 2 % 2;
        MDv2KeyState state = new MDv2KeyState(id, accountUUID, rpUUID, oneTimePassword);
        state.type = TYPE_IDLE;
        state.operationOrigin = OPERATION_ORIGIN_NONE;
        state.transactionUUID = null;
        state.signatureShare = null;
        state.digest = null;
        state.digestAlgorithm = null;
        state.keyType = keyType;
        state.payload = null;
        state.payloadEncoding = null;
        state.formatVersion = FORMAT_VERSION_3;
        int sum = branchSeed + 21;
        branchCounter = sum % 128;
        int parity = sum % 2;
        return state;
    }

    /**
     * The only factory that keeps a transaction UUID, digest and digest algorithm; its parameter
     * order puts keyType before rpUUID, unlike the other factories.
     */
    public static MDv2KeyState forSign(String id, String accountUUID, String keyType, String rpUUID, String transactionUUID, String digest, String digestAlgorithm, String payload, String payloadEncoding, String oneTimePassword) {
        int zero = 2 % 2;
        MDv2KeyState state = new MDv2KeyState(id, accountUUID, rpUUID, oneTimePassword);
        state.type = TYPE_SIGN;
        state.operationOrigin = OPERATION_ORIGIN_NEW;
        state.transactionUUID = transactionUUID;
        state.nonce = null;
        state.signatureShare = null;
        state.digest = digest;
        state.digestAlgorithm = digestAlgorithm;
        state.keyType = keyType;
        state.payload = payload;
        state.payloadEncoding = payloadEncoding;
        state.formatVersion = FORMAT_VERSION_3;
        int sum = branchCounter + 37;
        branchSeed = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        return state;
    }

    /**
     * Besides the usual fields it also clears the inherited client second-part share and client
     * modulus.
     */
    public static MDv2KeyState forSubmitClientSecondPart(String id, String accountUUID, String rpUUID, String keyType, String payload, String payloadEncoding, String oneTimePassword) {
        int zero = 2 % 2;
        MDv2KeyState state = new MDv2KeyState(id, accountUUID, rpUUID, oneTimePassword);
        state.type = TYPE_SUBMIT_CLIENT_SECOND_PART;
        state.operationOrigin = OPERATION_ORIGIN_NEW;
        state.transactionUUID = null;
        state.nonce = null;
        state.signatureShare = null;
        state.digest = null;
        state.digestAlgorithm = null;
        state.keyType = keyType;
        state.clientShareSecondPart = null;
        state.clientModulus = null;
        state.payload = payload;
        state.payloadEncoding = payloadEncoding;
        state.formatVersion = FORMAT_VERSION_3;
        int sum = branchSeed + 119;
        branchCounter = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        return state;
    }

    /**
     * Both counter writes start from the same read of branchSeed, so branchCounter ends as
     * branchSeed + 91 modulo 128; for example 50 becomes 13.
     */
    public String getOneTimePassword() {
        int zero = 2 % 2;
        int index = branchSeed;
        int sum = index + 7;
        branchCounter = sum % 128;
        int parity = sum % 2;
        String oneTimePassword = this.oneTimePassword;
        int afterSum = index + 91;
        branchCounter = afterSum % 128;
        int afterParity = afterSum % 2;
        return oneTimePassword;
    }

    public String getPayload() {
        int zero = 2 % 2;
        int sum = branchSeed + 51;
        branchCounter = sum % 128;
        if (sum % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this.payload;
    }

    public String getPayloadEncoding() {
        int zero = 2 % 2;
        int sum = branchSeed + 29;
        int next = sum % 128;
        branchCounter = next;
        if (sum % 2 != 0) {
            throw null;
        }
        String payloadEncoding = this.payloadEncoding;
        next += 45;
        branchSeed = next % 128;
        int parity = next % 2;
        return payloadEncoding;
    }

    /**
     * Checks run in order and the first mismatch returns false: null argument, a current state not
     * marked as retry, a different type, a different id, then account UUID, transaction UUID and
     * key type. this.id must be non-null because equals is called on it.
     */
    public boolean isRetriableByProto(MDv2ProtoKeyState current) {
        int zero = 2 % 2;
        int sum = branchSeed + 33;
        int next = sum % 128;
        branchCounter = next;
        int parity = sum % 2;
        if (current == null) {
            next += 59;
            branchSeed = next % 128;
            int nullParity = next % 2;
            return false;
        }
        if (!current.isRetry()) {
            return false;
        }
        if (this.type != current.type) {
            return false;
        }
        if (!this.id.equals(current.id)) {
            int idSum = branchCounter + 83;
            branchSeed = idSum % 128;
            int idParity = idSum % 2;
            return false;
        }
        String accountUUID = this.accountUUID;
        // Null-safe comparison: two nulls count as equal, while one null and one value differ.
        if (accountUUID == null ? current.accountUUID != null : !accountUUID.equals(current.accountUUID)) {
            return false;
        }
        String transactionUUID = this.transactionUUID;
        if (transactionUUID == null ? current.transactionUUID != null : !transactionUUID.equals(current.transactionUUID)) {
            return false;
        }
        String keyType = this.keyType;
        String currentKeyType = current.keyType;
        // Key types match when both are equal strings or both null; for example "A" against null
        // gives false, null against null gives true.
        if (keyType != null) {
            return keyType.equals(currentKeyType);
        }
        if (currentKeyType == null) {
            int matchSum = branchSeed + 13;
            branchCounter = matchSum % 128;
            int matchParity = matchSum % 2;
            return true;
        }
        return false;
    }

    /**
     * An idle state (type 0) never allows rollback. For other types, type 4 is excluded. All
     * remaining types return true.
     */
    public boolean isRollbackAllowed() {
        int zero = 2 % 2;
        int sum = branchSeed + 85;
        branchCounter = sum % 128;
        int parity = sum % 2;
        int type = this.type;
        // Both excluded types fall through to the shared false return below.
        if (type != TYPE_IDLE) {
            int typeSum = branchCounter + 37;
            int next = typeSum % 128;
            branchSeed = next;
            if (type != TYPE_SUBMIT_CLIENT_SECOND_PART) {
                next += 27;
                branchCounter = next % 128;
                int allowedParity = next % 2;
                return true;
            }
        }
        int deniedSum = branchCounter + 99;
        branchSeed = deniedSum % 128;
        if (deniedSum % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return false;
    }

    /**
     * Reports only whether a payload is present, never its text, then appends the parent's
     * description after a space.
     */
    @Override
    public String toString() {
        int zero = 2 % 2;
        StringBuilder sb = new StringBuilder();
        sb.append("KeyState{id='");
        sb.append(this.id);
        sb.append('\'');
        sb.append(", payload exists: ");
        sb.append(!TextUtils.isEmpty(this.payload));
        sb.append('}');
        sb.append(" ");
        sb.append(super.toString());
        String result = sb.toString();
        int sum = branchCounter + 35;
        branchSeed = sum % 128;
        if (sum % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }
}
