/*
 * Serializable retry bookkeeping for a single key state: an id, a creation time taken once from
 * the supplied clock, a retry counter and a last-error category. Both factories stamp format
 * version 2 and reset the retry counter to zero. forActive derives the id from a key-state id
 * through ResourceAccess, while forIdle takes an existing meta id as given. Callers advance the
 * counter through setCurrentRetry, and the long-term retry checks read it.
 */
package ee.talrolor.smartid.dto.upgrade.v5;

import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.inter.ResourceAccess;
import ee.talrolor.smartid.tse.inter.WallClock;
import ee.talrolor.smartid.tse.util.KeyStateRunnable;

import java.io.Serializable;

public class MDv2KeyStateMeta implements Serializable {

    /**
     * Fixed so that instances serialized earlier still deserialize while the class stays
     * compatible.
     */
    private static final long serialVersionUID = 4627815633009178799L;

    /**
     * Also the value an instance holds until updateLastErrorTypeForm is called, since int fields
     * default to zero.
     */
    public static final int LAST_ERROR_TYPE_UNKNOWN = 0;
    public static final int LAST_ERROR_TYPE_NETWORK = 1;

    /**
     * Written into formatVersion by both factories, so readers can tell which layout a stored
     * instance was created with.
     */
    private static final int CURRENT_FORMAT_VERSION = 2;
    private final String id;
    private final long timestamp;
    private int currentRetry;
    private long keyStatusTimestamp;
    private MDv2AccountKeyStatus keyStatus;

    private int lastErrorType;
    private int formatVersion;

    private static String createKeyStateMetaId(ResourceAccess resourceAccess, String keyStateId) {
        return resourceAccess.getKeyStateMetaIdByKeyStateId(keyStateId);
    }

    private MDv2KeyStateMeta(WallClock wallClock, String id) {
        this.id = id;
        // Read once here and kept final, so the timestamp marks creation and never moves on later
        // updates.
        this.timestamp = wallClock.currentTimeMillis();
    }

    public static MDv2KeyStateMeta forActive(WallClock wallClock, ResourceAccess resourceAccess, String keyStateId) {
        // The meta id is looked up from the key-state id rather than reusing it directly.
        MDv2KeyStateMeta instance = new MDv2KeyStateMeta(wallClock, createKeyStateMetaId(resourceAccess, keyStateId));
        instance.formatVersion = CURRENT_FORMAT_VERSION;
        instance.currentRetry = 0;
        return instance;
    }

    public static MDv2KeyStateMeta forIdle(WallClock wallClock, String keyStateMetaId) {
        MDv2KeyStateMeta instance = new MDv2KeyStateMeta(wallClock, keyStateMetaId);
        instance.formatVersion = CURRENT_FORMAT_VERSION;
        instance.currentRetry = 0;
        return instance;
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
     * @return true if retrying in the long-term and the retry count has not yet passed
     *         the first long-term retry count
     */
    public boolean isFirstLongTermRetry() {
        boolean isFirstTry = false;
        if (isInLongTermRetryMode()) {
            // With a threshold of 3, retries 1 to 3 return true and 4 returns false; 0 already
            // fails the outer check.
            if (currentRetry <= KeyStateRunnable.getFirstLongTermRetryCount()) {
                isFirstTry = true;
            }
        }
        return isFirstTry;
    }

    /**
     * @return true once at least one retry has been made
     */
    public boolean isInLongTermRetryMode() {
        boolean retryTimeout = false;
        // Zero or any negative count leaves the object outside long-term mode.
        if (currentRetry > 0) {
            retryTimeout = true;
        }
        return retryTimeout;
    }

    public void setCurrentRetry(int currentRetry) {
        this.currentRetry = currentRetry;
    }

    @Override
    public String toString() {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("KeyStateMeta{id='");
        stringBuilder.append(id);
        stringBuilder.append('\'');
        stringBuilder.append(", timestamp=");
        stringBuilder.append(timestamp);
        stringBuilder.append(", currentRetry=");
        stringBuilder.append(currentRetry);
        stringBuilder.append(", keyStatusTimestamp=");
        stringBuilder.append(keyStatusTimestamp);
        stringBuilder.append(", keyStatus=").append(keyStatus);
        stringBuilder.append(", lastErrorType=").append(lastErrorType);
        stringBuilder.append(", formatVersion=").append(formatVersion);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    public void updateLastErrorTypeForm(TSEError error) {
        if (error == null) {
            this.lastErrorType = LAST_ERROR_TYPE_UNKNOWN;
        } else if (error.getCode() == 1000L) {
            this.lastErrorType = LAST_ERROR_TYPE_NETWORK;
        } else {
            this.lastErrorType = LAST_ERROR_TYPE_UNKNOWN;
        }
    }
}
