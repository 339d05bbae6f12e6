/*
 * Serializable snapshot of one key's pending operation (idle, sign, cancel or clone detection)
 * with its transaction, one-time password, nonce, signature share, retry counter and flag bits.
 * The active-state predicates decide from the type code plus which fields are non-empty whether a
 * complete operation is stored, and isInActiveState combines them. Flags are a bit set read
 * through hasFlag and cleared through removeFlag, the only method here that changes a field.
 */
package ee.talrolor.smartid.dto.upgrade.v2;

import android.text.TextUtils;

import ee.talrolor.smartid.dto.jsonrpc.Transaction;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PreV2KeyState implements Serializable
{
    /**
     * Each flag is a distinct bit, so both can be held at once in flags; with both set, flags is
     * 3.
     */
    public static final int FLAG_IS_INCORRECT_PIN_ERROR = 1;
    public static final int FLAG_IS_PIN_CHANGE = 2;

    /**
     * A fixed serialVersionUID lets Java serialization read previously written instances; changing
     * it makes reading them fail with InvalidClassException.
     */
    private static final long serialVersionUID = -8535762538312231154L;

    /**
     * Source retention means the compiler discards this marker, so nothing checks at runtime that
     * type holds one of the TYPE_ codes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}

    /**
     * Idle is 0, the default int value, so an object whose type was never assigned reads as idle.
     */
    public static final int TYPE_IDLE = 0;
    public static final int TYPE_SIGN = 1;
    public static final int TYPE_CANCEL = 2;
    public static final int TYPE_CLONE_DETECTION = 3;

    private static final int CURRENT_FORMAT_VERSION = 1;

    private String id;

    private String accountUUID;

    private String oneTimePassword;

    private String freshnessToken;

    private String retransmitNonce;

    private String signatureShare;

    private String signatureShareEncoding;

    private Transaction transaction;

    private String listenerTag;

    private String keyType;

    private long timestamp;

    private int flags;

    @Type
    private int type;

    /**
     * Any value above zero puts the state in long-term retry mode.
     */
    private int currentRetry;

    private long keyStatusTimestamp;

    private V2AccountKeyStatus keyStatus;

    private int formatVersion;

    /* Accessors */

    public String getId() {
        return id;
    }

    /**
     * Falls back to the transaction's account UUID when no own account UUID is set.
     */
    public String getAccountUUID() {
        // TextUtils.isEmpty treats null and "" alike, so an empty own UUID also falls back; null
        // is returned when there is neither a UUID nor a transaction.
        if (TextUtils.isEmpty(accountUUID) && transaction != null) {
            return transaction.getAccountUUID();
        }
        return accountUUID;
    }

    public String getKeyType() {
        return keyType;
    }

    public String getListenerTag() {
        return listenerTag;
    }

    public int getCurrentRetry() {
        return currentRetry;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public int getFormatVersion() {
        return formatVersion;
    }

    public String getFreshnessToken() {
        return freshnessToken;
    }

    /**
     * Only presence is checked; the token's content is not examined.
     */
    public boolean hasValidFreshnessToken() {
        return !TextUtils.isEmpty(freshnessToken);
    }

    public boolean isActiveSign() {
        // A sign state counts as active only when the signature share, retransmit nonce, one-time
        // password and transaction are all present; if any is missing, isInActiveState is false
        // for it.
        return type == TYPE_SIGN
                && !TextUtils.isEmpty(signatureShare)
                && !TextUtils.isEmpty(retransmitNonce)
                && !TextUtils.isEmpty(oneTimePassword)
                && transaction != null;
    }

    public boolean isActiveCancel() {
        return type == TYPE_CANCEL
                && transaction != null
                && !TextUtils.isEmpty(oneTimePassword);
    }

    public boolean isActiveCloneDetection() {
        return type == TYPE_CLONE_DETECTION
                && !TextUtils.isEmpty(oneTimePassword)
                && !TextUtils.isEmpty(retransmitNonce);
    }

    public boolean isInActiveState() {
        // Each predicate requires a different type code, so at most one of the three can be true.
        return isActiveSign() || isActiveCancel() || isActiveCloneDetection();
    }

    public boolean isInLongTermRetryMode() {
        return currentRetry > 0;
    }

    public boolean isAutoResolvable() {
        // Auto-resolvable only while neither flag bit is set.
        return !hasFlag(FLAG_IS_INCORRECT_PIN_ERROR) && !hasFlag(FLAG_IS_PIN_CHANGE);
    }

    public String getOneTimePassword() {
        return oneTimePassword;
    }

    public String getRetransmitNonce() {
        return retransmitNonce;
    }

    public String getSignatureShare() {
        return signatureShare;
    }

    public String getSignatureShareEncoding() {
        return signatureShareEncoding;
    }

    public boolean isForSameTransaction(Transaction transaction2) {
        // Both transactions must be non-null; TextUtils.equals then treats two null transaction
        // UUIDs as equal.
        return transaction2 != null
                && transaction != null
                && TextUtils.equals(transaction2.getTransactionUUID(), transaction.getTransactionUUID());
    }

    public void removeFlag(int i) {
        // Clears every bit in the mask; with flags 3, removeFlag(1) leaves 2.
        this.flags = flags & ~i;
    }

    public boolean hasFlag(int i) {
        // All mask bits must be set: with flags 2, hasFlag(3) is false, and hasFlag(0) is always
        // true.
        return (flags & i) == i;
    }

    @Override
    public String toString()
    {
        // Fields are appended in a fixed order; string fields are quoted and print as null when
        // unset.
        StringBuilder builder = new StringBuilder();
        builder.append("KeyStateOld{id='");
        builder.append(id);
        builder.append('\'');
        builder.append(", accountUUID='");
        builder.append(accountUUID);
        builder.append('\'');
        builder.append(", freshnessToken='");
        builder.append(freshnessToken);
        builder.append('\'');
        builder.append(", transaction=");
        builder.append(transaction);
        builder.append(", signatureShare='");
        builder.append(signatureShare);
        builder.append('\'');
        builder.append(", retransmitNonce='");
        builder.append(retransmitNonce);
        builder.append('\'');
        builder.append(", signatureShareEncoding='");
        builder.append(signatureShareEncoding);
        builder.append('\'');
        builder.append(", oneTimePassword='");
        builder.append(oneTimePassword);
        builder.append('\'');
        builder.append(", timestamp=").append(timestamp).append(", listenerTag='").append(listenerTag).append('\'').append(", keyType='");
        builder.append(keyType).append('\'').append(", flags=").append(flags).append(", type=");
        builder.append(type).append(", currentRetry=").append(currentRetry).append(", keyStatusTimestamp=").append(keyStatusTimestamp).append(", keyStatus=");
        return builder.append(keyStatus).append(", formatVersion=").append(formatVersion).append('}').toString();
    }
}
