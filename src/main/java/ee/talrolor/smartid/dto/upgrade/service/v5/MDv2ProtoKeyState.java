/*
 * Captures one key's current operation as a serializable value. Each public factory fills a fresh
 * instance for one operation type (idle, sign, clone detection, or submitting the client's second
 * share part), stamps the current format version and nulls the payload fields that type does not
 * use. retryFrom turns an active MDv2KeyState into a retry state of the same type, keeping only
 * identifiers, transaction UUID and key type. The only public setter is setSignatureShare. The is*
 * predicates and the human-readable name methods read type and operationOrigin so callers can
 * branch and log.
 */
package ee.talrolor.smartid.dto.upgrade.service.v5;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MDv2ProtoKeyState implements Serializable {

    /**
     * Source-retention marker for ints holding one of the TYPE_ constants; it is dropped at
     * compile time, so nothing checks it at runtime and any int is accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface KeyOperationType {
    }

    /**
     * Source-retention marker for the OPERATION_ORIGIN_ constants, with no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    protected @interface KeyOperationOrigin {
    }

    /**
     * Fixed stream version for Java serialization; changing it makes previously serialized
     * instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 6066534114912370588L;

    /**
     * Version stamped into every instance built by the factories, currently 3; equals and hashCode
     * ignore it.
     */
    private static final int CURRENT_FORMAT_VERSION = MDv2ProtoKeyState.FORMAT_VERSION_3;

    /**
     * Only FORMAT_VERSION_3 is written by the factories; versions 1 and 2 are not otherwise
     * referenced in this class.
     */
    public static final int FORMAT_VERSION_1 = 1;

    public static final int FORMAT_VERSION_2 = 2;

    public static final int FORMAT_VERSION_3 = 3;

    public static final int TYPE_IDLE = 0;

    public static final int TYPE_SIGN = 1;

    /**
     * Type codes skip 2, so an instance holding 2 matches none of the active predicates and its
     * type name renders as TYPE_UNKNOWN.
     */
    public static final int TYPE_CLONE_DETECTION = 3;

    public static final int TYPE_SUBMIT_CLIENT_SECOND_PART = 4;

    /**
     * The factories pair these with types: NONE with idle, NEW with sign, clone detection and
     * submit second part, and RETRY only with states built by forRetry.
     */
    protected static final int OPERATION_ORIGIN_NONE = 0;

    protected static final int OPERATION_ORIGIN_NEW = 1;

    protected static final int OPERATION_ORIGIN_RETRY = 2;

    /**
     * id, keyId and accountUUID are fixed at construction, while the factories assign every other
     * field.
     */
    protected final String id;

    protected final String keyId;

    protected int type;

    protected int operationOrigin;

    protected String nonce;

    protected final String accountUUID;

    protected String transactionUUID;

    protected String digest;

    protected String digestAlgorithm;

    protected String signatureShare;

    protected String clientShareSecondPart;

    protected String clientModulus;

    protected String keyType;

    protected int formatVersion;

    /**
     * Leaves every other field at its default (null or 0, which equals TYPE_IDLE and
     * OPERATION_ORIGIN_NONE), so each factory must assign type, origin and formatVersion itself.
     */
    protected MDv2ProtoKeyState(String id, String keyId, String accountUUID) {
        this.id = id;
        this.keyId = keyId;
        this.accountUUID = accountUUID;
    }

    public static MDv2ProtoKeyState forCloneDetection(
        String id,
        String keyId,
        String accountUUID,
        String keyType,
        String nonce) {
        MDv2ProtoKeyState keyState = new MDv2ProtoKeyState(id, keyId, accountUUID);
        keyState.type = TYPE_CLONE_DETECTION;
        keyState.operationOrigin = OPERATION_ORIGIN_NEW;

        //the payload
        keyState.transactionUUID = null;
        // Clone detection carries only the nonce; the transaction, digest, signature and client
        // share fields stay null.
        keyState.nonce = nonce;
        keyState.signatureShare = null;
        keyState.digest = null;
        keyState.digestAlgorithm = null;

        keyState.keyType = keyType;
        keyState.clientShareSecondPart = null;
        keyState.clientModulus = null;

        keyState.formatVersion = CURRENT_FORMAT_VERSION;

        return keyState;
    }

    public static MDv2ProtoKeyState forIdle(String id, String keyId, String accountUUID, String keyType) {

        MDv2ProtoKeyState keyState = new MDv2ProtoKeyState(id, keyId, accountUUID);
        // Idle has no payload; nonce is never assigned here and so stays null from the
        // constructor.
        keyState.type = TYPE_IDLE;
        keyState.operationOrigin = OPERATION_ORIGIN_NONE;

        //the payload
        keyState.transactionUUID = null;
        keyState.signatureShare = null;
        keyState.digest = null;
        keyState.digestAlgorithm = null;

        keyState.keyType = keyType;
        keyState.clientShareSecondPart = null;
        keyState.clientModulus = null;

        keyState.formatVersion = CURRENT_FORMAT_VERSION;

        return keyState;
    }

    /**
     * Builds a RETRY state of the given type in which only the identifiers, transaction UUID and
     * key type carry over, while nonce, digest, signature share and client share fields are
     * cleared.
     */
    private static MDv2ProtoKeyState forRetry(
        String id,
        String keyId,
        String accountUUID,
        String transactionUUID,
        String keyType,
        @KeyOperationType int type) {
        MDv2ProtoKeyState keyState = new MDv2ProtoKeyState(id, keyId, accountUUID);
        keyState.type = type;
        keyState.operationOrigin = OPERATION_ORIGIN_RETRY;

        //the payload
        keyState.transactionUUID = transactionUUID;
        keyState.nonce = null;
        keyState.signatureShare = null;
        keyState.digest = null;
        keyState.digestAlgorithm = null;

        keyState.keyType = keyType;
        keyState.clientShareSecondPart = null;
        keyState.clientModulus = null;

        keyState.formatVersion = CURRENT_FORMAT_VERSION;

        return keyState;
    }

    /**
     * Among the NEW-origin factories, sign is the only one that sets transactionUUID, digest,
     * digestAlgorithm and signatureShare; the client share fields stay null.
     */
    public static MDv2ProtoKeyState forSign(
        String id,
        String keyId,
        String accountUUID,
        String keyType,
        String nonce,
        String transactionUUID,
        String signatureShare,
        String digest,
        String digestAlgorithm) {
        MDv2ProtoKeyState keyState = new MDv2ProtoKeyState(id, keyId, accountUUID);
        keyState.type = TYPE_SIGN;
        keyState.operationOrigin = OPERATION_ORIGIN_NEW;

        //the payload
        keyState.transactionUUID = transactionUUID;
        keyState.nonce = nonce;
        keyState.signatureShare = signatureShare;
        keyState.digest = digest;
        keyState.digestAlgorithm = digestAlgorithm;

        keyState.keyType = keyType;
        keyState.clientShareSecondPart = null;
        keyState.clientModulus = null;

        keyState.formatVersion = CURRENT_FORMAT_VERSION;

        return keyState;
    }

    /**
     * The only factory that sets clientShareSecondPart and clientModulus; it attaches no
     * transaction UUID.
     */
    public static MDv2ProtoKeyState forSubmitClientSecondPart(String id,
                                                              String keyId,
                                                              String accountUUID,
                                                              String keyType,
                                                              String nonce,
                                                              String clientShareSecondPart,
                                                              String clientModulus) {
        MDv2ProtoKeyState keyState = new MDv2ProtoKeyState(id, keyId, accountUUID);
        keyState.type = TYPE_SUBMIT_CLIENT_SECOND_PART;
        keyState.operationOrigin = OPERATION_ORIGIN_NEW;

        //the payload
        keyState.transactionUUID = null;
        keyState.nonce = nonce;
        keyState.signatureShare = null;
        keyState.digest = null;
        keyState.digestAlgorithm = null;

        keyState.keyType = keyType;
        keyState.clientShareSecondPart = clientShareSecondPart;
        keyState.clientModulus = clientModulus;

        keyState.formatVersion = CURRENT_FORMAT_VERSION;

        return keyState;
    }

	/**
	 * Checks clone detection first, then submit second part, then sign, and copies the matching
	 * type into a RETRY state; a null source, or one in none of those states, gets
	 * IllegalArgumentException. Example: a source in sign state yields type 1 and origin 2, with
	 * its transaction UUID and key type, and with a null nonce.
	 */
	public static MDv2ProtoKeyState retryFrom(MDv2KeyState keyState) throws IllegalArgumentException {
            if (keyState == null) {
                throw new IllegalArgumentException("The keyState param can't be null!");
            }

            if (keyState.isActiveCloneDetection()) {
                return MDv2ProtoKeyState.forRetry(keyState.id, keyState.keyId, keyState.accountUUID, keyState.getTransactionUUID(), keyState.keyType, TYPE_CLONE_DETECTION);
            } else if (keyState.isActiveSubmitClientSecondPart()) {
                return MDv2ProtoKeyState.forRetry(keyState.id, keyState.keyId, keyState.accountUUID, keyState.getTransactionUUID(), keyState.keyType, TYPE_SUBMIT_CLIENT_SECOND_PART);
            } else if (keyState.isActiveSign()) {
                return MDv2ProtoKeyState.forRetry(keyState.id, keyState.keyId, keyState.accountUUID, keyState.getTransactionUUID(), keyState.keyType, TYPE_SIGN);
            }

            throw new IllegalArgumentException("Invalid keyState, unable to convert!");
        }

    /**
     * Compares type, origin and all string fields, treating two nulls as equal; formatVersion is
     * left out, so a version 1 state and a version 3 state with the same data are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MDv2ProtoKeyState)) return false;

        MDv2ProtoKeyState keyState = (MDv2ProtoKeyState) o;

        if (type != keyState.type) return false;
        if (operationOrigin != keyState.operationOrigin) return false;
        if (!id.equals(keyState.id)) return false;
        if (!keyId.equals(keyState.keyId)) return false;
        if (nonce != null ? !nonce.equals(keyState.nonce) : keyState.nonce != null) return false;
        if (accountUUID != null ? !accountUUID.equals(keyState.accountUUID) : keyState.accountUUID != null) {
            return false;
        }
        if (transactionUUID != null ? !transactionUUID.equals(keyState.transactionUUID) : keyState.transactionUUID != null) {
            return false;
        }
        if (digest != null ? !digest.equals(keyState.digest) : keyState.digest != null) return false;
        if (digestAlgorithm != null ? !digestAlgorithm.equals(keyState.digestAlgorithm) : keyState.digestAlgorithm != null) {
            return false;
        }
        if (signatureShare != null ? !signatureShare.equals(keyState.signatureShare) : keyState.signatureShare != null) {
            return false;
        }
        if (clientShareSecondPart != null ? !clientShareSecondPart.equals(keyState.clientShareSecondPart) : keyState.clientShareSecondPart != null) {
            return false;
        }
        if (clientModulus != null ? !clientModulus.equals(keyState.clientModulus) : keyState.clientModulus != null) {
            return false;
        }
        return keyType != null ? keyType.equals(keyState.keyType) : keyState.keyType == null;
    }

    public String getAccountUUID() {
        return accountUUID;
    }

    public String getClientModulus() {
        return clientModulus;
    }

    public String getClientShareSecondPart() {
        return clientShareSecondPart;
    }

    public String getDigest() {
        return digest;
    }

    public String getDigestAlgorithm() {
        return digestAlgorithm;
    }

    public int getFormatVersion() {
        return formatVersion;
    }

    /**
     * Falls back to OPERATION_ORIGIN_UNKNOWN for any value other than 0, 1 or 2.
     */
    public String getHumanReadableNameForOperationOrigin() {
        switch (operationOrigin) {
            case OPERATION_ORIGIN_NEW:
                return "OPERATION_ORIGIN_NEW";
            case OPERATION_ORIGIN_NONE:
                return "OPERATION_ORIGIN_NONE";
            case OPERATION_ORIGIN_RETRY:
                return "OPERATION_ORIGIN_RETRY";
            default:
                return "OPERATION_ORIGIN_UNKNOWN";
        }
    }

    /**
     * Maps type codes to names for toString; 2 or any value not among 0, 1, 3 and 4 gives
     * TYPE_UNKNOWN.
     */
    public String getHumanReadableNameForType() {
        switch (type) {
            case TYPE_IDLE:
                return "TYPE_IDLE";
            case TYPE_SIGN:
                return "TYPE_SIGN";
            case TYPE_CLONE_DETECTION:
                return "TYPE_CLONE_DETECTION";
            case TYPE_SUBMIT_CLIENT_SECOND_PART:
                return "TYPE_SUBMIT_CLIENT_SECOND_PART";

            default:
                return "TYPE_UNKNOWN";
        }
    }

    public String getId() {
        return id;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getKeyType() {
        return keyType;
    }

    public String getNonce() {
        return nonce;
    }

    public String getSignatureShare() {
        return signatureShare;
    }

    public String getTransactionUUID() {
        return transactionUUID;
    }

    @KeyOperationType
    public int getType() {
        return type;
    }

    /**
     * Combines the same fields that equals compares in a 31-multiplier chain, counting null as 0,
     * so equal states hash alike; formatVersion stays out to match equals.
     */
    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + keyId.hashCode();
        result = 31 * result + type;
        result = 31 * result + operationOrigin;
        result = 31 * result + (nonce != null ? nonce.hashCode() : 0);
        result = 31 * result + (accountUUID != null ? accountUUID.hashCode() : 0);
        result = 31 * result + (transactionUUID != null ? transactionUUID.hashCode() : 0);
        result = 31 * result + (digest != null ? digest.hashCode() : 0);
        result = 31 * result + (digestAlgorithm != null ? digestAlgorithm.hashCode() : 0);
        result = 31 * result + (signatureShare != null ? signatureShare.hashCode() : 0);
        result = 31 * result + (clientShareSecondPart != null ? clientShareSecondPart.hashCode() : 0);
        result = 31 * result + (clientModulus != null ? clientModulus.hashCode() : 0);
        result = 31 * result + (keyType != null ? keyType.hashCode() : 0);
        return result;
    }

    /**
     * The predicates test type alone and ignore origin, so a RETRY state of sign type still counts
     * as active sign.
     */
    public boolean isActiveCloneDetection() {
        return type == TYPE_CLONE_DETECTION;
    }

    public boolean isActiveSign() {
        return type == TYPE_SIGN;
    }

    public boolean isActiveSubmitClientSecondPart() {
        return type == TYPE_SUBMIT_CLIENT_SECOND_PART;
    }

    /**
     * True for sign, clone detection or submit second part; false for idle and for unknown codes
     * such as 2.
     */
    public boolean isInActiveState() {
        return isActiveSign() || isActiveCloneDetection() || isActiveSubmitClientSecondPart();
    }

    public boolean isRetry() {
        return operationOrigin == OPERATION_ORIGIN_RETRY;
    }

    /**
     * The one public mutator; it changes a field used by equals and hashCode, so a state held in a
     * hash-based collection must not be updated in place.
     */
    public void setSignatureShare(String signatureShare) {
        this.signatureShare = signatureShare;
    }

    /**
     * Prints identifiers, numeric codes with their names and formatVersion, and leaves out the
     * nonce, digest, signature share and client share payloads.
     */
    @Override
    public String toString() {
        return "ProtoKeyState{" +
            "id='" + id + '\'' +
            ", keyId='" + keyId + '\'' +
            ", type=" + type + "(" + getHumanReadableNameForType() + ")" +
            ", operationOrigin=" + operationOrigin + "(" + getHumanReadableNameForOperationOrigin() + ")" +
            ", accountUUID='" + accountUUID + '\'' +
            ", transactionUUID='" + transactionUUID + '\'' +
            ", keyType='" + keyType + '\'' +
            ", formatVersion=" + formatVersion +
            '}';
    }
}
