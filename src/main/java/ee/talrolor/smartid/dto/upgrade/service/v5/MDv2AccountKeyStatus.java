/*
 * Serializable status of one account key. It holds the key type, a status string, a document
 * number and creation time, and nested lock-info and certificate objects. One constructor sets
 * only the key type and status; the other also fills in the remaining four fields. toString embeds
 * the nested objects' own toString output. The getters return fields unchanged and also update two
 * static counters that all instances share, each modulo 128.
 */
package ee.talrolor.smartid.dto.upgrade.service.v5;

import java.io.Serializable;

public class MDv2AccountKeyStatus implements Serializable {
    /**
     * The known values for the status field.
     */
    public static final String ACCOUNT_KEY_STATUS_EXPIRED = "EXPIRED";
    public static final String ACCOUNT_KEY_STATUS_IN_PREPARATION = "IN_PREPARATION";
    public static final String ACCOUNT_KEY_STATUS_LOCKED = "LOCKED";
    public static final String ACCOUNT_KEY_STATUS_OK = "OK";
    public static final String ACCOUNT_KEY_STATUS_REVOKED = "REVOKED";
    /**
     * The known values for the keyType field.
     */
    public static final String ACCOUNT_KEY_TYPE_AUTHENTICATION = "AUTHENTICATION";
    public static final String ACCOUNT_KEY_TYPE_SIGNATURE = "SIGNATURE";
    private MDv2AccountKeyCertificate certificate;
    private String documentCreationTime;
    private String documentNumber;
    private String keyType;
    private MDv2AccountKeyLockInfo lockInfo;
    /**
     * Starts at 1 while writeCounter starts at 0. These counters belong to this class only;
     * MDv2AccountKeyLockInfo has its own fields with the same names.
     */
    private static int readCounter = 1;
    private static final long serialVersionUID = 141499663328630381L;
    private String status;
    private static int writeCounter;

    /**
     * Document number, creation time, lockInfo and certificate stay null until the six-argument
     * constructor sets them.
     */
    public MDv2AccountKeyStatus(String keyType, String status) {
        this.keyType = keyType;
        this.status = status;
    }

    public MDv2AccountKeyCertificate getCertificate() {
        int i = 2 % 2;
        // Takes one snapshot of writeCounter. The later write wins, so readCounter becomes
        // (writeCounter + 105) % 128, e.g. 0 gives 105.
        int i2 = writeCounter;
        readCounter = (i2 + 15) % 128;
        int i3 = (i2 + 15) % 2;
        MDv2AccountKeyCertificate certificate = this.certificate;
        int i4 = i2 + 105;
        readCounter = i4 % 128;
        int i5 = i4 % 2;
        return certificate;
    }

    public String getDocumentCreationTime() {
        int i = 2 % 2;
        int i2 = writeCounter + 35;
        readCounter = i2 % 128;
        String str = this.documentCreationTime;
        if (i2 % 2 == 0) {
            int i4 = 89 / 0;
        }
        int i3 = writeCounter + 27;
        readCounter = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    public String getDocumentNumber() {
        int i = 2 % 2;
        int i2 = writeCounter + 115;
        readCounter = i2 % 128;
        int i3 = i2 % 2;
        String str = this.documentNumber;
        if (i3 == 0) {
            int i4 = 59 / 0;
        }
        return str;
    }

    public String getKeyType() {
        int i = 2 % 2;
        int i2 = writeCounter + 125;
        readCounter = i2 % 128;
        int i3 = i2 % 2;
        String str = this.keyType;
        int i4 = writeCounter + 35;
        readCounter = i4 % 128;
        int i5 = i4 % 2;
        return str;
    }

    public MDv2AccountKeyLockInfo getLockInfo() {
        int i = 2 % 2;
        // Unlike the other getters, this one writes writeCounter from readCounter. With
        // readCounter 1, it is first set to 8 and then to 42.
        int i2 = readCounter;
        writeCounter = (i2 + 7) % 128;
        int i3 = (i2 + 7) % 2;
        MDv2AccountKeyLockInfo lockInfo = this.lockInfo;
        int i4 = i2 + 41;
        writeCounter = i4 % 128;
        int i5 = i4 % 2;
        return lockInfo;
    }

    public String getStatus() {
        int i = 2 % 2;
        // Also sets writeCounter from readCounter, e.g. 1 + 111 = 112. The next step then sets
        // readCounter from that new value: (112 + 71) % 128 = 55.
        int i2 = readCounter + 111;
        writeCounter = i2 % 128;
        int i3 = i2 % 2;
        String str = this.status;
        int i4 = writeCounter + 71;
        readCounter = i4 % 128;
        int i5 = i4 % 2;
        return str;
    }

    @Override // java.lang.Object
    public String toString() {
        int i = 2 % 2;
        // A null lockInfo or certificate prints as null. A non-null one appears as its full
        // AccountKeyLockInfo{...} or AccountKeyCertificate{...} text.
        String str = "AccountKeyStatus{keyType='" + this.keyType + "', status='" + this.status + "', documentNumber='" + this.documentNumber + "', documentCreationTime='" + this.documentCreationTime + "', lockInfo=" + this.lockInfo + ", certificate=" + this.certificate + '}';
        int i2 = writeCounter + 17;
        readCounter = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    public MDv2AccountKeyStatus(String keyType, String status, String documentNumber, String documentCreationTime, MDv2AccountKeyLockInfo lockInfo, MDv2AccountKeyCertificate certificate) {
        // Java requires the delegating this call to come first, so keyType and status are set
        // before the other four fields.
        this(keyType, status);
        this.documentNumber = documentNumber;
        this.documentCreationTime = documentCreationTime;
        this.lockInfo = lockInfo;
        this.certificate = certificate;
    }
}
