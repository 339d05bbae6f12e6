/*
 * Describes the state of one account key: a key type and a status, optionally with a document
 * number, its creation time, lock details and a certificate. Objects are built only through the
 * two constructors and then read through getters. The longer constructor delegates to the shorter,
 * so both set keyType and status the same way. toString nests the toString of AccountKeyLockInfo
 * and AccountKeyCertificate, which advance those classes' own static counters too.
 */
package ee.talrolor.smartid.tse.dto.jsonrpc;

import java.io.Serializable;

public class AccountKeyStatus implements Serializable {
    private static final long serialVersionUID = 141499663328630381L;
    // Shared counters; their parity selects the guarded branches in the accessors.
    private static int stepCounter = 0;
    private static int stateCounter = 1;
    /**
     * These are labels for key types and statuses; the constructors accept any string, including
     * null, and never check it against them.
     */
    public static final String ACCOUNT_KEY_TYPE_SIGNATURE = "SIGNATURE";
    public static final String ACCOUNT_KEY_TYPE_AUTHENTICATION = "AUTHENTICATION";
    public static final String ACCOUNT_KEY_STATUS_OK = "OK";
    public static final String ACCOUNT_KEY_STATUS_LOCKED = "LOCKED";
    public static final String ACCOUNT_KEY_STATUS_REVOKED = "REVOKED";
    public static final String ACCOUNT_KEY_STATUS_EXPIRED = "EXPIRED";
    public static final String ACCOUNT_KEY_STATUS_IN_PREPARATION = "IN_PREPARATION";

    /**
     * The null initializers run before the constructor body, which always overwrites them with its
     * arguments.
     */
    private String keyType = null;
    private String status = null;
    private String documentNumber;
    private String documentCreationTime;
    private AccountKeyLockInfo lockInfo;
    private AccountKeyCertificate certificate;

    /**
     * Because constructors are declared, the class has no implicit no-arg constructor; the four
     * other fields stay null on this path.
     */
    public AccountKeyStatus(String keyType, String status) {
        this.keyType = keyType;
        this.status = status;
    }

    public AccountKeyStatus(String keyType, String status, String documentNumber, String documentCreationTime, AccountKeyLockInfo lockInfo, AccountKeyCertificate certificate) {
        // Delegating first keeps the keyType and status assignment in one place before the
        // optional parts are set.
        this(keyType, status);
        this.documentNumber = documentNumber;
        this.documentCreationTime = documentCreationTime;
        this.lockInfo = lockInfo;
        this.certificate = certificate;
    }

    @Override
    public String toString() {
        int i = 2 % 2;
        // A null lockInfo or certificate prints as the text null through string concatenation
        // rather than failing.
        String str = "AccountKeyStatus{keyType='" + this.keyType + '\'' + ", status='" + this.status + '\'' + ", documentNumber='" + this.documentNumber + '\'' + ", documentCreationTime='" + this.documentCreationTime + '\'' + ", lockInfo=" + this.lockInfo + ", certificate=" + this.certificate + '}';
        int i2 = stateCounter + 113;
        stepCounter = i2 % 128;
        int i3 = i2 % 2;
        return str;
    }

    public String getStatus() {
        int i = 2 % 2;
        // i3 is stored as stateCounter and reused for the next step, so from 0 the values are 73,
        // then stepCounter = 146 % 128 = 18.
        int i2 = stepCounter + 73;
        int i3 = i2 % 128;
        stateCounter = i3;
        if (i2 % 2 == 0) {
            throw null;
        }
        String str = this.status;
        int i4 = i3 + 73;
        stepCounter = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 99 / 0;
        }
        return str;
    }

    public AccountKeyLockInfo getLockInfo() {
        int i = 2 % 2;
        // stateCounter is snapshotted; both branches return the same field, and stepCounter is
        // written twice from that snapshot: from 1 it becomes 4, then 102.
        int i2 = stateCounter;
        int i3 = i2 + 3;
        stepCounter = i3 % 128;
        AccountKeyLockInfo accountKeyLockInfo;
        if (i3 % 2 != 0) {
            accountKeyLockInfo = this.lockInfo;
            int i4 = 98 / 0;
        } else {
            accountKeyLockInfo = this.lockInfo;
        }
        i2 += 101;
        stepCounter = i2 % 128;
        int i5 = i2 % 2;
        return accountKeyLockInfo;
    }

    public String getKeyType() {
        int i = 2 % 2;
        int i2 = stepCounter;
        int i3 = i2 + 99;
        stateCounter = i3 % 128;
        int i4 = i3 % 2;
        String str = this.keyType;
        int i5 = i2 + 3;
        stateCounter = i5 % 128;
        if (i5 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    public String getDocumentNumber() {
        int i = 2 % 2;
        int i2 = stepCounter;
        int i3 = i2 + 41;
        stateCounter = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        String str = this.documentNumber;
        i2 += 81;
        stateCounter = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return str;
    }

    public String getDocumentCreationTime() {
        int i = 2 % 2;
        int i2 = stateCounter;
        int i3 = i2 + 119;
        stepCounter = i3 % 128;
        int i4 = i3 % 2;
        String str = this.documentCreationTime;
        int i5 = i2 + 43;
        stepCounter = i5 % 128;
        int i6 = i5 % 2;
        return str;
    }

    public AccountKeyCertificate getCertificate() {
        int i = 2 % 2;
        int i2 = stepCounter + 17;
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
        AccountKeyCertificate accountKeyCertificate = this.certificate;
        if (i3 == 0) {
            int i4 = 62 / 0;
        }
        return accountKeyCertificate;
    }
}
