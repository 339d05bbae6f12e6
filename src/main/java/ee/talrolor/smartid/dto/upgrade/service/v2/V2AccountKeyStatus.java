/*
 * Holds a serializable snapshot of one account key's status record: the key's type, a status word,
 * a document number and its creation time, plus lock details and a certificate. Instances start
 * either empty or from the six-argument constructor, which stores each argument straight into its
 * field. No setters exist, so the values are fixed after construction apart from deserialization.
 * The string constants give the key types and status words, but keyType and status are plain
 * strings, so the class itself does not limit them to those values. V2KeyStateMeta keeps one of
 * these as its cached key status.
 */
package ee.talrolor.smartid.dto.upgrade.service.v2;

import java.io.Serializable;

public class V2AccountKeyStatus implements Serializable {
    /**
     * Fixed identifier for Java serialization; changing it makes streams written with the old
     * value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 141499663328630381L;

    // Counters driving the parity checks in the accessors below
    private static int AccountKeyStatus = 0; private static int stepCounter = 1;
    /**
     * Key type words for the keyType field.
     */
    public static final String ACCOUNT_KEY_TYPE_AUTHENTICATION = "AUTHENTICATION";
    public static final String ACCOUNT_KEY_TYPE_SIGNATURE = "SIGNATURE";

    /**
     * Status words for the status field.
     */
    public static final String ACCOUNT_KEY_STATUS_OK = "OK";
    public static final String ACCOUNT_KEY_STATUS_LOCKED = "LOCKED";
    public static final String ACCOUNT_KEY_STATUS_REVOKED = "REVOKED";
    public static final String ACCOUNT_KEY_STATUS_EXPIRED = "EXPIRED";
    public static final String ACCOUNT_KEY_STATUS_IN_PREPARATION= "IN_PREPARATION";

    private String keyType;
    private String status;
    private String documentNumber;
    private String documentCreationTime;
    /**
     * Either of these may be null, for example after the no-argument constructor or when a caller
     * passes null.
     */
    private V2AccountKeyLockInfo lockInfo;
    private V2AccountKeyCertificate certificate;

    /**
     * Leaves every field null, so each getter and toString report null until values arrive through
     * deserialization.
     */
    public V2AccountKeyStatus() {
    }

    /**
     * Stores each argument as given, with no null checks or validation, and keeps the caller's
     * lockInfo and certificate references rather than copies.
     */
    public V2AccountKeyStatus(String keyType,
                              String status,
                              String documentNumber,
                              String documentCreationTime,
                              V2AccountKeyLockInfo lockInfo,
                              V2AccountKeyCertificate certificate) {
        this.keyType = keyType;
        this.status = status;
        this.documentNumber = documentNumber;
        this.documentCreationTime = documentCreationTime;
        this.lockInfo = lockInfo;
        this.certificate = certificate;
    }

    /**
     * Hands back the stored certificate reference, so changes made through it are seen by every
     * holder of this record.
     */
    public V2AccountKeyCertificate getCertificate() {
        int i = 2 % 2;
        int i2 = AccountKeyStatus + 115;
        int i3 = i2 % 128;
        stepCounter = i3;
        V2AccountKeyCertificate v2AccountKeyCertificate;
        if (i2 % 2 == 0) {
            v2AccountKeyCertificate = this.certificate;
            int i4 = 64 / 0;
        } else {
            v2AccountKeyCertificate = this.certificate;
        }
        i3 += 49;
        AccountKeyStatus = i3 % 128;
        int i5 = i3 % 2;
        return v2AccountKeyCertificate;
    }

    /**
     * Returns the creation time exactly as the string was stored; no parsing or format check
     * happens here.
     */
    public String getDocumentCreationTime() {
        int i = 2 % 2;
        int i2 = stepCounter + 113;
        AccountKeyStatus = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this.documentCreationTime;
    }

    /**
     * Returns the stored document number unchanged.
     */
    public String getDocumentNumber() {
        int i = 2 % 2;
        int i2 = AccountKeyStatus + 57;
        int i3 = stepCounter = i2 % 128;
        int i4 = i2 % 2;
        String str = this.documentNumber;
        int i5 = i3 + 29;
        AccountKeyStatus = i5 % 128;
        if (i5 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    /**
     * Returns the stored key type, which may or may not match one of the ACCOUNT_KEY_TYPE
     * constants.
     */
    public String getKeyType() {
        int i = 2 % 2;
        int i2 = AccountKeyStatus + 77;
        int i3 = i2 % 128;
        stepCounter = i3;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        String str = this.keyType;
        i3 += 37;
        AccountKeyStatus = i3 % 128;
        int i4 = i3 % 2;
        return str;
    }

    /**
     * Returns the stored lock details reference, or null if none was given.
     */
    public V2AccountKeyLockInfo getLockInfo() {
        int i = 2 % 2;
        int i2 = stepCounter + 109;
        int i3 = AccountKeyStatus = i2 % 128;
        int i4 = i2 % 2;
        V2AccountKeyLockInfo v2AccountKeyLockInfo = this.lockInfo;
        int i5 = i3 + 83;
        stepCounter = i5 % 128;
        int i6 = i5 % 2;
        return v2AccountKeyLockInfo;
    }

    /**
     * Returns the stored status word; nothing here checks it against the ACCOUNT_KEY_STATUS
     * constants.
     */
    public String getStatus() {
        int i = 2 % 2;
        int i2 = stepCounter + 73;
        int i3 = i2 % 128;
        AccountKeyStatus = i3;
        if (i2 % 2 != 0) {
            throw null;
        }
        String str = this.status;
        i3 += 35;
        stepCounter = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return str;
    }

    /**
     * Lists all six fields, quoting the four strings and rendering lockInfo and certificate
     * through their own toString. For a record built with only keyType AUTHENTICATION and status
     * OK, the output starts AccountKeyStatus{keyType='AUTHENTICATION', status='OK',
     * documentNumber='null'.
     */
    @Override
    public String toString() {
        int i = 2 % 2;
        String str = "AccountKeyStatus{keyType='" + this.keyType + '\'' + ", status='" + this.status + '\'' + ", documentNumber='" + this.documentNumber + '\'' + ", documentCreationTime='" + this.documentCreationTime + '\'' + ", lockInfo=" + this.lockInfo + ", certificate=" + this.certificate + '}';
        int i2 = stepCounter + 29;
        AccountKeyStatus = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }
}
