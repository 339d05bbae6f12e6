package ee.talrolor.smartid.dto.upgrade.service.v2;

import android.text.TextUtils;

import ee.talrolor.smartid.dto.jsonrpc.Transaction;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Snapshot of a key operation in progress. type selects which of the isActive checks apply, and
 * flags hold the PIN error markers.
 */
public class PreV2KeyState implements Serializable {

    private static final long serialVersionUID = -8535762538312231154L;
    private static final int CURRENT_FORMAT_VERSION = 1;

    /** Idle state */
    public static final int TYPE_IDLE = 0;
    /** When signature operation started */
    public static final int TYPE_SIGN = 1;
    /** When cancel operation started */
    public static final int TYPE_CANCEL = 2;
    /** When clone detection operation started */
    public static final int TYPE_CLONE_DETECTION = 3;

    /**
     * Source-only marker for the TYPE_ constants. It does not restrict what type may hold.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    private int formatVersion;

    private String id;

    private String accountUUID;

    private Transaction transaction;

    private String freshnessToken;

    private String signatureShare;
    private String retransmitNonce;
    private String signatureShareEncoding;

    private String oneTimePassword;

    private long timestamp;

    private String listenerTag;

    private String keyType;

    private int flags;

    private int type;

    private int currentRetry;

    private long keyStatusTimestamp;
    private V2AccountKeyStatus keyStatus;

    public static final int FLAG_IS_INCORRECT_PIN_ERROR = 0x01;
    public static final int FLAG_IS_PIN_CHANGE = 0x02;

    /**
     * True only if every bit of mask is set, and always true for mask 0. Example: with flags 0x02,
     * hasFlag(0x03) is false and hasFlag(0x02) is true.
     */
    public boolean hasFlag(int mask) {
        if ((flags & mask) == mask) {
            return true;
        }
        return false;
    }

    /**
     * Clears only the bits in mask and keeps the rest. Example: with flags 0x03, removeFlag(0x01)
     * leaves 0x02.
     */
    public void removeFlag(int mask) {
        int clearFlag = ~mask;
        flags = flags & clearFlag;
    }

    public boolean isInLongTermRetryMode() {
        // Any positive retry count means long-term retry. Zero or a negative count does not.
        if (currentRetry > 0) {
            return true;
        }
        return false;
    }

    /** @return true if the state is an active sign, cancel or clone detection state */
    public boolean isInActiveState() {
        // A type value alone is not enough. Each check also needs its own fields to be non-empty,
        // so a half-filled state is treated as inactive.
        return (isActiveSign() || isActiveCancel() || isActiveCloneDetection());
    }

    /**
     * @return true if neither {@link #FLAG_IS_INCORRECT_PIN_ERROR} nor {@link #FLAG_IS_PIN_CHANGE} is set
     */
    public boolean isAutoResolvable() {
        if (!hasFlag(FLAG_IS_INCORRECT_PIN_ERROR)
                && !hasFlag(FLAG_IS_PIN_CHANGE)) {
            return true;
        }
        return false;
    }

    /**
     * Sign only if is in TYPE_SIGN
     * signature share and retransmit nonce are set
     * one time password is set
     * transaction is set
     * @return true if {@link #type} is {@link #TYPE_SIGN} and all required in SIGN mode is set
     */
    public boolean isActiveSign() {
        // TextUtils.isEmpty treats null and "" alike, so an empty string fails here just as null
        // does.
        return type == TYPE_SIGN
            && !TextUtils.isEmpty(signatureShare)
            && !TextUtils.isEmpty(retransmitNonce)
            && !TextUtils.isEmpty(oneTimePassword)
            && transaction != null;
    }

    /**
     * Cancel only if is in TYPE_CANCEL
     * transaction is set
     * one time password is set
     * @return true if {@link #type} is {@link #TYPE_CANCEL} and all required in CANCEL mode is set
     */
    public boolean isActiveCancel() {
        return type == TYPE_CANCEL
                && transaction != null
                && !TextUtils.isEmpty(oneTimePassword);
    }

    /**
     * Clone detection
     * one time password is set
     * retransmit nonce is set
     * @return true if {@link #type} is {@link #TYPE_CLONE_DETECTION} and all required in CLONE DETECTION mode is set
     */
    public boolean isActiveCloneDetection() {
        return type == TYPE_CLONE_DETECTION
                && !TextUtils.isEmpty(oneTimePassword)
                && !TextUtils.isEmpty(retransmitNonce);
    }

    /**
     * @return true if freshnessToken is not empty
     */
    public boolean hasValidFreshnessToken() {
        if (!TextUtils.isEmpty(freshnessToken)) {
            return true;
        }
        return false;
    }

    /** Auto-derived accountUUID is retrieved from either class local variable or from transaction */
    public String getAccountUUID() {
        // The local value wins whenever it is non-empty. Otherwise the transaction's UUID is used.
        if (!TextUtils.isEmpty(accountUUID)) {
            return accountUUID;
        } else if (transaction != null) {
            return transaction.getAccountUUID();
        } else {
            // Neither source is usable here, so this returns the local value, which is null or
            // empty.
            return accountUUID;
        }
    }

    public int getFormatVersion() {
        return formatVersion;
    }

    public String getId() {
        return id;
    }

    public boolean isForSameTransaction(Transaction transaction) {
        // False when either transaction is null, even if both are null. TextUtils.equals treats
        // two null UUIDs as equal.
        if (transaction != null && this.transaction != null && TextUtils.equals(transaction.getTransactionUUID(), this.transaction.getTransactionUUID())) {
            return true;
        }
        return false;
    }

    public String getFreshnessToken() {
        return freshnessToken;
    }

    public String getSignatureShare() {
        return signatureShare;
    }

    public String getRetransmitNonce() {
        return retransmitNonce;
    }

    public String getOneTimePassword() {
        return oneTimePassword;
    }

    public int getCurrentRetry() {
        return currentRetry;
    }

    public String getListenerTag() {
        return listenerTag;
    }

    public String getSignatureShareEncoding() {
        return signatureShareEncoding;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public String getKeyType() {
        return keyType;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    @Override
    public String toString() {
        return "KeyStateOld{" +
                "id='" + id + '\'' +
                ", accountUUID='" + accountUUID + '\'' +
                ", freshnessToken='" + freshnessToken + '\'' +
                ", transaction=" + transaction +
                ", signatureShare='" + signatureShare + '\'' +
                ", retransmitNonce='" + retransmitNonce + '\'' +
                ", signatureShareEncoding='" + signatureShareEncoding + '\'' +
                ", oneTimePassword='" + oneTimePassword + '\'' +
                ", timestamp=" + timestamp +
                ", listenerTag='" + listenerTag + '\'' +
                ", keyType='" + keyType + '\'' +
                ", flags=" + flags +
                ", type=" + type +
                ", currentRetry=" + currentRetry +
                ", keyStatusTimestamp=" + keyStatusTimestamp +
                ", keyStatus=" + keyStatus +
                ", formatVersion=" + formatVersion +
                '}';
    }

}
