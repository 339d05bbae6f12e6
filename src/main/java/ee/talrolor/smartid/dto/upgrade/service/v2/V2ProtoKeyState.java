/*
 * Base state for one key operation. The key id and account UUID are fixed at construction, while
 * subclasses such as V2KeyState fill in the type code, challenge nonce, transaction, signature
 * share with its encoding, key type and format version. The type code is one of TYPE_IDLE,
 * TYPE_SIGN or TYPE_CLONE_DETECTION. isActiveSign and isActiveCloneDetection each test one code,
 * and isInActiveState combines them. getAccountUUID falls back to the transaction's account UUID
 * when its own is empty, and isForSameTransaction matches transactions by UUID. The transaction
 * and both signature-share fields have setters, so they can change after construction.
 */
package ee.talrolor.smartid.dto.upgrade.service.v2;

import android.text.TextUtils;

import ee.talrolor.smartid.dto.jsonrpc.Transaction;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class V2ProtoKeyState implements Serializable {
    /**
     * Fixed identifier for Java serialization; changing it breaks reading instances written
     * earlier.
     */
    private static final long serialVersionUID = 6066534114912370588L;
    private static final int CURRENT_FORMAT_VERSION = 1;

    /**
     * Codes stored in type. An unset int field is 0, which reads as TYPE_IDLE.
     */
    public static final int TYPE_IDLE = 0;
    public static final int TYPE_SIGN = 1;
    public static final int TYPE_CLONE_DETECTION = 3;

    // Counters driving the parity checks in the methods below
    private static int ProtoKeyState = 0; private static int DatabaseError = 1;

    /**
     * Final and set once by the constructor, so the account UUID can change its reported value
     * only through the transaction fallback in getAccountUUID.
     */
    protected final String id;
    protected final String accountUUID;
    protected int type;
    protected String nonce;
    /**
     * May be null. Idle and clone-detection states built by V2KeyState leave it null.
     */
    protected Transaction transaction;
    protected String signatureShare;
    protected String signatureShareEncoding;
    protected String keyType;
    protected int formatVersion;

    /**
     * Stores both values as given, with no checks; null or empty values are allowed.
     */
    protected V2ProtoKeyState(String keyId, String accountUUID) {
        this.id = keyId;
        this.accountUUID = accountUUID;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. With accountUUID "" and a transaction
     * present, the result is the transaction's account UUID. With a non-empty accountUUID, that
     * value wins whatever the transaction holds. With both empty or absent, the stored null or ""
     * is returned.
     */
    public String getAccountUUID() {
        int i = 2 % 2;
        int i2 = ProtoKeyState + 49;
        DatabaseError = i2 % 128;
        if (i2 % 2 == 0) {
            TextUtils.isEmpty(this.accountUUID);
            throw null;
        }
        // The fallback applies only when the own UUID is empty and a transaction exists; otherwise
        // the stored field is returned as it is.
        if (TextUtils.isEmpty(this.accountUUID)) {
            Transaction transaction = this.transaction;
            if (transaction != null) {
                int i3 = DatabaseError + 109;
                ProtoKeyState = i3 % 128;
                if (i3 % 2 != 0) {
                    transaction.getAccountUUID();
                    ((Object) null).hashCode();
                    throw null;
                }
                return transaction.getAccountUUID();
            }
        }
        return this.accountUUID;
    }

    /**
     * Returns whatever version the builder wrote; V2KeyState factories write 1.
     */
    public int getFormatVersion() {
        int i = 2 % 2;
        int i2 = ProtoKeyState + 7;
        int i3 = DatabaseError = i2 % 128;
        int i4 = i2 % 2;
        int version = this.formatVersion;
        int i5 = i3 + 75;
        ProtoKeyState = i5 % 128;
        if (i5 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return version;
    }

    /**
     * Returns the key id passed to the constructor.
     */
    public String getId() {
        int i = 2 % 2;
        int i2 = ProtoKeyState;
        int i3 = i2 + 7;
        DatabaseError = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        String str = this.id;
        i2 += 121;
        DatabaseError = i2 % 128;
        int i4 = i2 % 2;
        return str;
    }

    /**
     * Returns the key type as set by the builder, or null if none was set.
     */
    public String getKeyType() {
        int i = 2 % 2;
        int i2 = ProtoKeyState;
        int i3 = i2 + 3;
        DatabaseError = i3 % 128;
        int i4 = i3 % 2;
        String str = this.keyType;
        int i5 = i2 + 117;
        DatabaseError = i5 % 128;
        int i6 = i5 % 2;
        return str;
    }

    /**
     * Returns the challenge nonce. It stays null for idle states, which never assign it.
     */
    public String getNonce() {
        int i = 2 % 2;
        int i2 = ProtoKeyState + 95;
        int i3 = DatabaseError = i2 % 128;
        int i4 = i2 % 2;
        String str = this.nonce;
        int i5 = i3 + 1;
        ProtoKeyState = i5 % 128;
        if (i5 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    /**
     * Returns the current share, which is null for states built without signing.
     */
    public String getSignatureShare() {
        int i = 2 % 2;
        int i2 = DatabaseError;
        int i3 = i2 + 51;
        ProtoKeyState = i3 % 128;
        int i4 = i3 % 2;
        String str = this.signatureShare;
        int i5 = i2 + 23;
        ProtoKeyState = i5 % 128;
        if (i5 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    /**
     * Returns the encoding stored next to the share. It is set independently, so it may not match
     * the current share.
     */
    public String getSignatureShareEncoding() {
        int i = 2 % 2;
        int i2 = ProtoKeyState + 121;
        DatabaseError = i2 % 128;
        int i3 = i2 % 2;
        String str = this.signatureShareEncoding;
        if (i3 == 0) {
            int i4 = 11 / 0;
        }
        return str;
    }

    /**
     * Returns the stored reference, not a copy.
     */
    public Transaction getTransaction() {
        int i = 2 % 2;
        int i2 = DatabaseError;
        int i3 = i2 + 119;
        ProtoKeyState = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        Transaction transaction = this.transaction;
        i2 += 23;
        ProtoKeyState = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return transaction;
    }

    /**
     * Returns the raw type code; the predicate methods below read the field directly instead of
     * calling this.
     */
    public int getType() {
        int i = 2 % 2;
        int i2 = DatabaseError + 59;
        int i3 = ProtoKeyState = i2 % 128;
        int i4 = i2 % 2;
        int keyOperationType = this.type;
        int i5 = i3 + 123;
        DatabaseError = i5 % 128;
        if (i5 % 2 == 0) {
            int i6 = 75 / 0;
        }
        return keyOperationType;
    }

    /**
     * True only for type 3; any other code, including unknown ones, gives false.
     */
    public boolean isActiveCloneDetection() {
        int i = 2 % 2;
        int i2 = DatabaseError;
        int i3 = i2 + 117;
        ProtoKeyState = i3 % 128;
        if (this.type == 3) {
            return true;
        }
        i2 += 27;
        ProtoKeyState = i2 % 128;
        int i4 = i2 % 2;
        return false;
    }

    /**
     * True only for type 1.
     */
    public boolean isActiveSign() {
        int i = 2 % 2;
        int i2 = DatabaseError + 39;
        int i3 = i2 % 128;
        ProtoKeyState = i3;
        if (this.type == 1) {
            return true;
        }
        i3 += 71;
        DatabaseError = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return false;
    }

    /**
     * Returns false when either transaction is null. Otherwise the two transaction UUIDs are
     * compared with TextUtils.equals, which also counts two null UUIDs as equal, so two
     * transactions that both lack a UUID are treated as the same.
     */
    public boolean isForSameTransaction(Transaction transaction) {
        int i = 2 % 2;
        int i2 = ProtoKeyState;
        int i3 = i2 + 65;
        DatabaseError = i3 % 128;
        int i4 = i3 % 2;
        // Both sides must be present before any UUID is read, so a null argument or a missing
        // stored transaction never reaches getTransactionUUID.
        if (transaction != null && this.transaction != null) {
            i2 += 83;
            DatabaseError = i2 % 128;
            int i5 = i2 % 2;
            String transactionUUID = transaction.getTransactionUUID();
            if (i5 == 0) {
                TextUtils.equals(transactionUUID, this.transaction.getTransactionUUID());
                throw null;
            }
            if (TextUtils.equals(transactionUUID, this.transaction.getTransactionUUID())) {
                return true;
            }
        }
        int i6 = ProtoKeyState + 49;
        DatabaseError = i6 % 128;
        if (i6 % 2 == 0) {
            throw null;
        }
        return false;
    }

    /**
     * True for type 1 or 3 and false for 0 or any other code. The sign check runs first, so the
     * clone-detection check runs only when the state is not signing.
     */
    public boolean isInActiveState() {
        int i = 2 % 2;
        int i2 = DatabaseError + 63;
        ProtoKeyState = i2 % 128;
        int i3 = i2 % 2;
        if (!isActiveSign() && !isActiveCloneDetection()) {
            int i4 = DatabaseError + 61;
            ProtoKeyState = i4 % 128;
            if (i4 % 2 != 0) {
                throw null;
            }
            return false;
        }
        return true;
    }

    /**
     * Replaces only the share. signatureShareEncoding keeps its old value unless
     * setSignatureShareEncoding is also called.
     */
    public void setSignatureShare(String str) {
        int i = 2 % 2;
        int i2 = ProtoKeyState;
        int i3 = i2 + 67;
        DatabaseError = i3 % 128;
        int i4 = i3 % 2;
        this.signatureShare = str;
        int i5 = i2 + 115;
        DatabaseError = i5 % 128;
        int i6 = i5 % 2;
    }

    /**
     * Replaces only the encoding and leaves the share untouched.
     */
    public void setSignatureShareEncoding(String str) {
        int i = 2 % 2;
        int i2 = DatabaseError;
        int i3 = i2 + 57;
        ProtoKeyState = i3 % 128;
        int i4 = i3 % 2;
        this.signatureShareEncoding = str;
        int i5 = i2 + 19;
        ProtoKeyState = i5 % 128;
        if (i5 % 2 != 0) {
            int i6 = 63 / 0;
        }
    }

    /**
     * Changes what getAccountUUID falls back to and what isForSameTransaction compares against;
     * the stored accountUUID and type stay as they were.
     */
    public void setTransaction(Transaction transaction) {
        int i = 2 % 2;
        int i2 = DatabaseError + 105;
        int i3 = ProtoKeyState = i2 % 128;
        int i4 = i2 % 2;
        this.transaction = transaction;
        int i5 = i3 + 69;
        DatabaseError = i5 % 128;
        if (i5 % 2 == 0) {
            int i6 = 3 / 0;
        }
    }

    /**
     * Prints the stored accountUUID field, not the fallback getAccountUUID may return, so an empty
     * UUID shows as '' or 'null' even when a transaction supplies one.
     */
    @Override
    public String toString() {
        int i = 2 % 2;
        StringBuilder sb = new StringBuilder("KeyState{id='");
        sb.append(this.id);
        sb.append('\'');
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", nonce='");
        sb.append(this.nonce);
        sb.append('\'');
        sb.append(", accountUUID='");
        sb.append(this.accountUUID);
        sb.append('\'');
        sb.append(", transaction=");
        sb.append(this.transaction);
        sb.append(", signatureShare='");
        sb.append(this.signatureShare);
        sb.append('\'');
        sb.append(", signatureShareEncoding='");
        sb.append(this.signatureShareEncoding);
        sb.append('\'');
        sb.append(", keyType='");
        sb.append(this.keyType);
        sb.append('\'');
        sb.append(", formatVersion=");
        sb.append(this.formatVersion);
        sb.append('}');
        String obj = sb.toString();
        int i2 = ProtoKeyState + 31;
        DatabaseError = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 91 / 0;
        }
        return obj;
    }

    /**
     * Source retention means the compiler discards this annotation, so it has no effect at runtime
     * or on serialized data.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface KeyOperationType {
    }
}
