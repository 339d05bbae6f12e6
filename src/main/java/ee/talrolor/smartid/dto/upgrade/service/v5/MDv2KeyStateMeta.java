/*
 * Records retry and error bookkeeping for one key state id, stamped at creation with the time read
 * from an injected WallClock. The private constructor is reached only through forIdle, which sets
 * format version 2 and zero retries. Callers then move the record along through setCurrentRetry,
 * which isInLongTermRetryMode reads, and through updateLastErrorTypeForm, which maps a TseError to
 * a network or unknown error type. keyStatus and keyStatusTimestamp have no setter here and only
 * appear in toString.
 */
package ee.talrolor.smartid.dto.upgrade.service.v5;

import ee.talrolor.tse.v11.inter.WallClock;
import ee.talrolor.tse.v11.inter.dto.TseError;

import java.io.Serializable;

public class MDv2KeyStateMeta implements Serializable {
    // Call counters; the parity of their sums decides which branch a method takes.
    private static int index = 1;
    private static int counter = 0;
    /**
     * updateLastErrorTypeForm writes the literals 1 and 0, which match these two constants.
     */
    public static final int LAST_ERROR_TYPE_NETWORK = 1;
    public static final int LAST_ERROR_TYPE_UNKNOWN = 0;
    private static final int CURRENT_FORMAT_VERSION = 2;
    /**
     * Fixed so stored metadata keeps deserializing; changing it breaks reading of previously
     * serialized instances.
     */
    private static final long serialVersionUID = 4627815633009178799L;
    private int currentRetry;
    private int formatVersion;
    private MDv2AccountKeyStatus keyStatus;
    private long keyStatusTimestamp;
    private int lastErrorType;
    /**
     * id and timestamp are final and set only in the constructor, so they never change after
     * creation.
     */
    private final String id;
    private final long timestamp;

    /**
     * The clock is read exactly once here; a null wallClock throws NullPointerException.
     */
    private MDv2KeyStateMeta(WallClock wallClock, String id) {
        this.id = id;
        this.timestamp = wallClock.currentTimeMillis();
    }

    public static MDv2KeyStateMeta forIdle(WallClock wallClock, String id) {
        int zero = 2 % 2;
        MDv2KeyStateMeta keyStateMeta = new MDv2KeyStateMeta(wallClock, id);
        keyStateMeta.formatVersion = CURRENT_FORMAT_VERSION;
        keyStateMeta.currentRetry = 0;
        int sum = counter + 57;
        index = sum % 128;
        int parity = sum % 2;
        return keyStateMeta;
    }

    /**
     * Returns 0 until setCurrentRetry is called, because forIdle starts the count there.
     */
    public int getCurrentRetry() {
        int zero = 2 % 2;
        int base = counter;
        int sum = base + 123;
        index = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        int currentRetry = this.currentRetry;
        base += 35;
        index = base % 128;
        if (base % 2 == 0) {
            throw null;
        }
        return currentRetry;
    }

    public int getFormatVersion() {
        int zero = 2 % 2;
        int base = counter;
        int sum = base + 107;
        index = sum % 128;
        if (sum % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int formatVersion = this.formatVersion;
        base += 71;
        index = base % 128;
        if (base % 2 == 0) {
            throw null;
        }
        return formatVersion;
    }

    public String getId() {
        int zero = 2 % 2;
        int base = index;
        int sum = base + 1;
        counter = sum % 128;
        String id;
        if (sum % 2 != 0) {
            id = this.id;
            int fault = 46 / 0;
        } else {
            id = this.id;
        }
        base += 45;
        counter = base % 128;
        if (base % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return id;
    }

    public int getLastErrorType() {
        int zero = 2 % 2;
        int sum = index + 97;
        counter = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        return this.lastErrorType;
    }

    public long getTimestamp() {
        int zero = 2 % 2;
        int base = index;
        int sum = base + 75;
        counter = sum % 128;
        if (sum % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        long timestamp = this.timestamp;
        base += 113;
        counter = base % 128;
        int parity = base % 2;
        return timestamp;
    }

    /**
     * True for any positive retry count; 0 and negative values count as not retrying. Example:
     * after setCurrentRetry(1) this returns true, after setCurrentRetry(0) false.
     */
    public boolean isInLongTermRetryMode() {
        int zero = 2 % 2;
        if (this.currentRetry > 0) {
            int base = counter;
            int sum = base + 83;
            index = sum % 128;
            int parity = sum % 2;
            int afterSum = base + 15;
            index = afterSum % 128;
            int afterParity = afterSum % 2;
            return true;
        }
        return false;
    }

    /**
     * Stores the value with no range check, so a negative count is accepted and later read as not
     * in long-term retry mode.
     */
    public void setCurrentRetry(int currentRetry) {
        int zero = 2 % 2;
        int sum = counter + 113;
        index = sum % 128;
        int parity = sum % 2;
        this.currentRetry = currentRetry;
        if (parity == 0) {
            int fault = 95 / 0;
        }
    }

    /**
     * Lists every instance field, including keyStatus through its own toString.
     */
    @Override
    public String toString() {
        int zero = 2 % 2;
        StringBuilder sb = new StringBuilder();
        sb.append("KeyStateMeta{id='");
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
        String str = sb.toString();
        int sum = counter + 13;
        index = sum % 128;
        int parity = sum % 2;
        return str;
    }

    /**
     * Each call overwrites the previous error type: a null error or any code other than the
     * network one resets it to unknown (0).
     */
    public void updateLastErrorTypeForm(TseError tseError) {
        int zero = 2 % 2;
        int sum = index + 61;
        counter = sum % 128;
        int parity = sum % 2;
        // error code 1000 is recorded as a network error
        if (tseError != null && tseError.getCode() == 1000L) {
            int networkSum = counter + 21;
            int next = index = networkSum % 128;
            int networkParity = networkSum % 2;
            this.lastErrorType = 1;
            int afterSum = next + 9;
            counter = afterSum % 128;
            int afterParity = afterSum % 2;
            return;
        }
        this.lastErrorType = 0;
    }
}
