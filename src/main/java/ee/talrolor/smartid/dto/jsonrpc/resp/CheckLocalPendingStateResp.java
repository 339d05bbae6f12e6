/*
 * Describes a local pending state reported in a server response, saying which kind it is and under
 * which reference id. The full constructor fills in the account UUID, key type and transaction
 * UUID, while the short one leaves those three null and sets only the reference id and type.
 * hasLocalPendingState combines the reference id and type with the NONE constant to decide whether
 * anything is pending. The remaining constants give the other type values as strings.
 */
package ee.talrolor.smartid.dto.jsonrpc.resp;

import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This class holds details of a local pending state received from server.
 */
public class CheckLocalPendingStateResp extends BaseResp {

    public CheckLocalPendingStateResp(String rawResp, String accountUUID, String keyType, String localPendingStateReferenceId, String localPendingStateType, String transactionUUID) {
        super(rawResp);
        this.transactionUUID = transactionUUID;
        this.accountUUID = accountUUID;
        this.keyType = keyType;
        this.localPendingStateReferenceId = localPendingStateReferenceId;
        this.localPendingStateType = localPendingStateType;
    }

    /**
     * Used when only the pending state itself is known; callers of getAccountUUID, getKeyType or
     * getTransactionUUID must then expect null.
     */
    public CheckLocalPendingStateResp(String rawResp, String localPendingStateReferenceId, String localPendingStateType) {
        super(rawResp);
        this.transactionUUID = null;
        this.accountUUID = null;
        this.keyType = null;
        this.localPendingStateReferenceId = localPendingStateReferenceId;
        this.localPendingStateType = localPendingStateType;
    }

    public String getAccountUUID() {
        return accountUUID;
    }

    public String getKeyType() {
        return keyType;
    }

    public String getLocalPendingStateReferenceId() {
        return localPendingStateReferenceId;
    }

    public String getLocalPendingStateType() {
        return localPendingStateType;
    }

    public String getTransactionUUID() {
        return transactionUUID;
    }

    /**
     * True only when the reference id and the type are both non-null and non-empty and the type is
     * not "none"; TextUtils accepts null without throwing. For example, reference "r1" with type
     * "rekey" gives true, the same reference with type "none" gives false, and a null or empty
     * reference gives false whatever the type. The comparison is case-sensitive, so "None" counts
     * as pending.
     */
    public boolean hasLocalPendingState() {
        return !TextUtils.isEmpty(localPendingStateReferenceId)
                && !TextUtils.isEmpty(localPendingStateType)
                && !TextUtils.equals(localPendingStateType, LOCAL_PENDING_STATE_TYPE_NONE);
    }

    @Override
    public String toString() {
        return "CheckLocalPendingStateResp{" +
                "localPendingStateReferenceId='"  + localPendingStateReferenceId + '\'' +
                ", accountUUID='"                 + accountUUID + '\'' +
                ", keyType='"                     + keyType + '\'' +
                ", localPendingStateType='"       + localPendingStateType + '\'' +
                ", transactionUUID='"             + transactionUUID + '\'' +
                "} " + super.toString();
    }

    private static final long serialVersionUID = -1469732831357217080L;

    /**
     * Type value that hasLocalPendingState treats as having no pending state, even when a
     * reference id is present.
     */
    public static final String LOCAL_PENDING_STATE_TYPE_NONE = "none";

    public static final String LOCAL_PENDING_STATE_TYPE_REGISTRATION = "addAccount";

    public static final String LOCAL_PENDING_STATE_TYPE_RE_KEY = "rekey";

    public static final String LOCAL_PENDING_STATE_TYPE_CONFIRM_TRANSACTION = "confirmTransaction";

    @Retention(RetentionPolicy.SOURCE)
    public @interface CheckLocalPendingStateType {}

    private final String localPendingStateReferenceId;
    private final String accountUUID;
    private final String keyType;
    private final String localPendingStateType;
    private final String transactionUUID;

}
