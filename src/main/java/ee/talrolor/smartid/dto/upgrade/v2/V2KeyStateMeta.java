/*
 * A serializable record of one key's state, keyed by an id, with its creation time fixed when it
 * is built. Both factories return an instance stamped with format version 2 and a retry count of
 * zero. Callers then change the count through its setter, and any positive count marks long-term
 * retry mode. toString renders every field, including ones no method here assigns.
 */
package ee.talrolor.smartid.dto.upgrade.v2;

import java.io.Serializable;

/**
 * Defines a meta-info to hold about of a key state
 */
public class V2KeyStateMeta implements Serializable {

    private static final int CURRENT_FORMAT_VERSION = 2;

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 4627815633009178799L;

    private final String id;
    private final long timestamp;
    private int currentRetry;
    private int formatVersion;

    private V2AccountKeyStatus keyStatus;
    private long keyStatusTimestamp;
    private int lastErrorType;
    /**
     * lastErrorType holds one of these codes; a new instance starts at 0, which equals
     * LAST_ERROR_TYPE_UNKNOWN.
     */
    public static final int LAST_ERROR_TYPE_UNKNOWN = 0;
    public static final int LAST_ERROR_TYPE_NETWORK = 1;

    /**
     * Private, so instances come only from the factories; the timestamp is wall-clock milliseconds
     * at construction.
     */
    private V2KeyStateMeta(String id) {
        this.id = id;
        this.timestamp = System.currentTimeMillis();
    }

    public static V2KeyStateMeta forActive(String id, String agentVersion, String accountUUID) {
        V2KeyStateMeta meta = new V2KeyStateMeta(id);
        meta.formatVersion = CURRENT_FORMAT_VERSION;
        meta.currentRetry = 0;
        return meta;
    }

    public static V2KeyStateMeta forIdle(String id, String agentVersion, String accountUUID) {
        V2KeyStateMeta meta = new V2KeyStateMeta(id);
        meta.formatVersion = CURRENT_FORMAT_VERSION;
        meta.currentRetry = 0;
        return meta;
    }

    public int getCurrentRetry() {
        return this.currentRetry;
    }

    public int getFormatVersion() {
        return this.formatVersion;
    }

    public String getId() {
        return this.id;
    }

    public int getLastErrorType() {
        return this.lastErrorType;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Any count above zero counts, so 1 returns true while 0 or a negative value returns false.
     */
    public boolean isInLongTermRetryMode() {
        return this.currentRetry > 0;
    }

    /**
     * No range check, so a negative value is stored and reads as not in long-term retry mode.
     */
    public void setCurrentRetry(int currentRetry) {
        this.currentRetry = currentRetry;
    }

    @Override
    public String toString() {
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
        return sb.append('}').toString();
    }
}
