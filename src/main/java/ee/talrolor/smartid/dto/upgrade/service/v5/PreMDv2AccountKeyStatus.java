/*
 * Describes one account key as reported: its type, a status string, a document number and creation
 * time, plus nested lock info and certificate. Values come only from the all-arguments
 * constructor; the no-argument one leaves every field null. They are read through getters that
 * step two static counters shared by all instances, and the counters' parity decides whether most
 * getters return or throw. PreMDv2KeyStateMeta reads getStatus and getLockInfo to decide whether
 * the key is locked.
 */
package ee.talrolor.smartid.dto.upgrade.service.v5;

import java.io.Serializable;

public class PreMDv2AccountKeyStatus implements Serializable {

    /**
     * PreMDv2KeyStateMeta compares getStatus() against its own literals "LOCKED", "REVOKED" and
     * "EXPIRED", so changing a value here does not change those checks.
     */
    public static final String ACCOUNT_KEY_STATUS_OK = "OK";
    public static final String ACCOUNT_KEY_STATUS_REVOKED = "REVOKED";
    public static final String ACCOUNT_KEY_STATUS_EXPIRED = "EXPIRED";
    public static final String ACCOUNT_KEY_STATUS_LOCKED = "LOCKED";
    public static final String ACCOUNT_KEY_STATUS_IN_PREPARATION = "IN_PREPARATION";

    public static final String ACCOUNT_KEY_TYPE_SIGNATURE = "SIGNATURE";
    public static final String ACCOUNT_KEY_TYPE_AUTHENTICATION = "AUTHENTICATION";

    private String keyType;
    private String status;
    private String documentNumber;
    private String documentCreationTime;
    private PreMDv2AccountKeyLockInfo lockInfo;
    private PreMDv2AccountKeyCertificate certificate;

    public PreMDv2AccountKeyCertificate getCertificate() {
        int step = statusRetryTicks + 13;
        statusCheckTicks = step % 128;
        PreMDv2AccountKeyCertificate preMDv2AccountKeyCertificate = certificate;
        if (step % 2 != 0) {
            int i = 54 / 0;
        }
        return preMDv2AccountKeyCertificate;
    }

    public String getDocumentCreationTime() {
        int step = statusCheckTicks + 45;
        statusRetryTicks = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return documentCreationTime;
    }

    /**
     * This is the only getter here with no parity test, and it returns the field on every call.
     * From statusRetryTicks 1 it sets statusCheckTicks to 94 and then statusRetryTicks to 63.
     */
    public String getDocumentNumber() {
        int step = statusRetryTicks + 93;
        statusCheckTicks = step % 128;
        String str = documentNumber;
        statusRetryTicks = (statusCheckTicks + 97) % 128;
        return str;
    }

    public String getKeyType() {
        int i = statusCheckTicks;
        statusRetryTicks = (i + 119) % 128;
        String str = keyType;
        int step = i + 91;
        statusRetryTicks = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    /**
     * PreMDv2KeyStateMeta calls this up to twice per lock check. Each call moves statusRetryTicks,
     * so later getters on any instance see shifted counters. From statusCheckTicks 0, step is 1,
     * which is odd, so the field is returned.
     */
    public PreMDv2AccountKeyLockInfo getLockInfo() {
        PreMDv2AccountKeyLockInfo lockInfo;
        int ticks = statusCheckTicks;
        int step = ticks + 1;
        statusRetryTicks = step % 128;
        if (step % 2 == 0) {
            lockInfo = this.lockInfo;
            int i = 54 / 0;
        } else {
            lockInfo = this.lockInfo;
        }
        ticks += 57;
        statusRetryTicks = ticks % 128;
        return lockInfo;
    }

    public String getStatus() {
        int step = statusRetryTicks + 123;
        statusCheckTicks = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return status;
    }

    @Override
    public String toString() {
        // String concatenation calls toString on lockInfo and certificate, so printing also steps
        // PreMDv2AccountKeyLockInfo's counters. A null nested object prints as "null".
        String sb = "PreMDv2AccountKeyStatus{keyType='" +
                keyType +
                "', status='" +
                status +
                "', documentNumber='" +
                documentNumber +
                "', documentCreationTime='" +
                documentCreationTime +
                "', lockInfo=" +
                lockInfo +
                ", certificate=" +
                certificate +
                '}';
        int step = statusRetryTicks + 27;
        statusCheckTicks = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return sb;
    }

    public PreMDv2AccountKeyStatus() {
    }

    /**
     * The constructor stores each argument as given, with no check against the constants above,
     * and keeps any nulls.
     */
    public PreMDv2AccountKeyStatus(String keyType, String status, String documentNumber, String documentCreationTime, PreMDv2AccountKeyLockInfo lockInfo, PreMDv2AccountKeyCertificate certificate) {
        this.keyType = keyType;
        this.status = status;
        this.documentNumber = documentNumber;
        this.documentCreationTime = documentCreationTime;
        this.lockInfo = lockInfo;
        this.certificate = certificate;
    }

    private static final long serialVersionUID = 141499663328630381L;
    // counters stepped by every accessor; their parity selects the trap branches
    private static int statusRetryTicks = 1;
    private static int statusCheckTicks = 0;
}
