/*
 * Keeps bookkeeping for one key state record: an id, a creation timestamp, a retry counter, a
 * cached account key status and the last error type. Both factories produce the same field values:
 * format version 2, a retry count of zero, and a timestamp taken from the wall clock in the
 * private constructor. setCurrentRetry and isInLongTermRetryMode work as a pair, since any
 * positive retry count puts the record in long-term retry mode. The record is Serializable, and
 * toString renders the nested V2AccountKeyStatus through its own toString.
 */
package ee.talrolor.smartid.dto.upgrade.service.v2;

import java.io.Serializable;

public class V2KeyStateMeta implements Serializable {
    /**
     * Fixed identifier for Java serialization; changing it breaks reading instances written
     * earlier.
     */
    private static final long serialVersionUID = 4627815633009178799L;
    /**
     * Version 2 is the value both factories write into formatVersion.
     */
    private static final int CURRENT_FORMAT_VERSION = 2;

    /**
     * Codes for lastErrorType. An untouched int field is 0, so a fresh record reads as
     * LAST_ERROR_TYPE_UNKNOWN.
     */
    public static final int LAST_ERROR_TYPE_UNKNOWN = 0;
    public static final int LAST_ERROR_TYPE_NETWORK = 1;

    // Counters driving the parity checks in the methods below
    private static int metaCounter = 0; private static int stepCounter = 1;
    /**
     * Both final, so they are fixed at construction and never change for an instance.
     */
    private final String id;
    private final long timestamp;

    /**
     * Number of retries so far; the factories reset it to 0, and any value above 0 means long-term
     * retry mode.
     */
    private int currentRetry;
    /**
     * These three keep Java defaults, 0, null and 0, unless deserialization supplies other values.
     */
    private long keyStatusTimestamp;
    private V2AccountKeyStatus keyStatus;
    private int lastErrorType;
    private int formatVersion;

    /**
     * Captures the creation time in milliseconds since the epoch from System.currentTimeMillis, so
     * two records built in the same millisecond share a timestamp.
     */
    private V2KeyStateMeta(String id) {
        this.id = id;
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * Builds a record with format version 2 and zero retries.
     */
    public static V2KeyStateMeta forActive(String id, String accountUUID, String eventUUID) {
        int i = 2 % 2;
        V2KeyStateMeta v2KeyStateMeta = new V2KeyStateMeta(id);
        v2KeyStateMeta.formatVersion = 2;
        v2KeyStateMeta.currentRetry = 0;
        int i2 = metaCounter + 105;
        stepCounter = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return v2KeyStateMeta;
    }

    /**
     * Produces the same field values as forActive, so the two results differ only in id and
     * timestamp.
     */
    public static V2KeyStateMeta forIdle(String id, String accountUUID, String eventUUID) {
        int i = 2 % 2;
        V2KeyStateMeta v2KeyStateMeta = new V2KeyStateMeta(id);
        v2KeyStateMeta.formatVersion = 2;
        v2KeyStateMeta.currentRetry = 0;
        int i2 = metaCounter + 63;
        stepCounter = i2 % 128;
        int i3 = i2 % 2;
        return v2KeyStateMeta;
    }

    /**
     * Returns the retry count set by the factory or by setCurrentRetry.
     */
    public int getCurrentRetry() {
        int i = 2 % 2;
        int i2 = metaCounter;
        int i3 = i2 + 95;
        stepCounter = i3 % 128;
        int retry;
        if (i3 % 2 == 0) {
            retry = this.currentRetry;
            int i4 = 46 / 0;
        } else {
            retry = this.currentRetry;
        }
        i2 += 45;
        stepCounter = i2 % 128;
        if (i2 % 2 == 0) {
            int i5 = 61 / 0;
        }
        return retry;
    }

    /**
     * Returns 2 for records built by either factory.
     */
    public int getFormatVersion() {
        int i = 2 % 2;
        int i2 = metaCounter;
        int i3 = i2 + 105;
        stepCounter = i3 % 128;
        int i4 = i3 % 2;
        int version = this.formatVersion;
        int i5 = i2 + 39;
        stepCounter = i5 % 128;
        if (i5 % 2 == 0) {
            throw null;
        }
        return version;
    }

    /**
     * Returns the id passed to the factory.
     */
    public String getId() {
        int i = 2 % 2;
        int i2 = metaCounter + 83;
        stepCounter = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this.id;
    }

    /**
     * Returns the stored code, 0 or LAST_ERROR_TYPE_UNKNOWN for factory-built records.
     */
    public int getLastErrorType() {
        int i = 2 % 2;
        int i2 = metaCounter;
        int i3 = i2 + 115;
        stepCounter = i3 % 128;
        int i4 = i3 % 2;
        int errorType = this.lastErrorType;
        int i5 = i2 + 47;
        stepCounter = i5 % 128;
        int i6 = i5 % 2;
        return errorType;
    }

    /**
     * Returns the creation time in milliseconds that was captured in the private constructor.
     */
    public long getTimestamp() {
        int i = 2 % 2;
        int i2 = stepCounter + 63;
        int i3 = metaCounter = i2 % 128;
        int i4 = i2 % 2;
        long time = this.timestamp;
        int i5 = i3 + 57;
        stepCounter = i5 % 128;
        int i6 = i5 % 2;
        return time;
    }

    /**
     * Decides only on currentRetry: 0 gives false, 3 gives true, and a negative value such as -1
     * also gives false because the test is strictly greater than zero.
     */
    public boolean isInLongTermRetryMode() {
        int i = 2 % 2;
        int i2 = metaCounter + 73;
        int i3 = i2 % 128;
        stepCounter = i3;
        int i4 = i2 % 2;
        if (this.currentRetry > 0) {
            int i5 = i3 + 81;
            metaCounter = i5 % 128;
            int i6 = i5 % 2;
            i3 += 103;
            metaCounter = i3 % 128;
            int i7 = i3 % 2;
            return true;
        }
        return false;
    }

    /**
     * Stores the value without a range check, so negative counts are kept and
     * isInLongTermRetryMode treats them the same as zero.
     */
    public void setCurrentRetry(int i) {
        int i2 = 2 % 2;
        int i3 = stepCounter + 125;
        int i4 = metaCounter = i3 % 128;
        int i5 = i3 % 2;
        this.currentRetry = i;
        int i6 = i4 + 117;
        stepCounter = i6 % 128;
        if (i6 % 2 == 0) {
            int i7 = 25 / 0;
        }
    }

    /**
     * Writes every field in declaration order. keyStatus appears through
     * V2AccountKeyStatus.toString, or as null when no status is cached.
     */
    @Override
    public String toString() {
        int i = 2 % 2;
        StringBuilder sb = new StringBuilder("KeyStateMeta{id='");
        sb.append(this.id);
        sb.append('\'');
        sb.append(", timestamp=");
        sb.append(this.timestamp);
        sb.append(", currentRetry=");
        sb.append(this.currentRetry);
        sb.append(", keyStatusTimestamp=");
        sb.append(this.keyStatusTimestamp);
        sb.append(", keyStatus=");
        sb.append(this.keyStatus);
        sb.append(", lastErrorType=");
        sb.append(this.lastErrorType);
        sb.append(", formatVersion=");
        sb.append(this.formatVersion);
        sb.append('}');
        String obj = sb.toString();
        int i2 = stepCounter + 97;
        metaCounter = i2 % 128;
        int i3 = i2 % 2;
        return obj;
    }
}
