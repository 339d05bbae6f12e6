package ee.talrolor.tse.v11.internal.dto;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import ee.talrolor.tse.v11.inter.WallClock;
import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.dto.jsonrpc.ApiAccountKeyStatus;
import ee.talrolor.tse.v11.internal.inter.ResourceAccess;
import ee.talrolor.tse.v11.inter.error.TseErrorCodes;

import java.io.Serializable;

/**
 * What the TSE knows beside a key's state: the retries of its active operation, the key's last
 * status from the server (with when it was learned), the last error type and the last successful
 * clone detection.
 */
public class KeyStateMeta implements Serializable {
    public static final int LAST_ERROR_TYPE_UNKNOWN = 0;
    public static final int LAST_ERROR_TYPE_NETWORK = 1;

    private final String id;
    private final long timestamp;
    private int currentRetry;
    private long keyStatusTimestamp;
    private ApiAccountKeyStatus keyStatus;
    private int lastErrorType;
    /** Null or 0: unknown; -1: none made yet; otherwise the time of the last clone detection. Stored under the
     *  name that the key migrations write (V110KeyStateMeta, V113KeyStateMeta). */
    @SerializedName("lastCloneDetectionTimestampMillis")
    private Long lastCloneDetectionTimestamp;

    private KeyStateMeta(WallClock clock, String id, LastCloneDetectionInfo lastCloneDetectionInfo) {
        this.id = id;
        this.timestamp = clock.currentTimeMillis();
        if (lastCloneDetectionInfo instanceof LastCloneDetectionInfo.Timestamp) {
            lastCloneDetectionTimestamp = ((LastCloneDetectionInfo.Timestamp) lastCloneDetectionInfo).getTimestampMillis();
        } else if (lastCloneDetectionInfo == LastCloneDetectionInfo.NoneMade.INSTANCE) {
            lastCloneDetectionTimestamp = -1L;
        }
    }

    public static KeyStateMeta forActive(WallClock clock, ResourceAccess resources, String keyStateId,
            LastCloneDetectionInfo lastCloneDetectionInfo) {
        return new KeyStateMeta(clock, resources.getKeyStateMetaIdByKeyStateId(keyStateId), lastCloneDetectionInfo);
    }

    public static KeyStateMeta forIdle(WallClock clock, ResourceAccess resources, String keyStateId,
            LastCloneDetectionInfo lastCloneDetectionInfo) {
        return new KeyStateMeta(clock, resources.getKeyStateMetaIdByKeyStateId(keyStateId), lastCloneDetectionInfo);
    }

    public String getId() {
        return id;
    }

    public int getCurrentRetry() {
        return currentRetry;
    }

    public void setCurrentRetry(int currentRetry) {
        this.currentRetry = currentRetry;
    }

    public boolean isInLongTermRetryMode() {
        return currentRetry > 0;
    }

    public LastCloneDetectionInfo getLastCloneDetectionInfo() {
        if (lastCloneDetectionTimestamp == null || lastCloneDetectionTimestamp == 0) {
            return LastCloneDetectionInfo.Unknown.INSTANCE;
        } else if (lastCloneDetectionTimestamp < 0) {
            return LastCloneDetectionInfo.NoneMade.INSTANCE;
        }
        return new LastCloneDetectionInfo.Timestamp(lastCloneDetectionTimestamp);
    }

    /** The time of the last clone detection, or, when none is known, the time this meta was made. */
    public long getLastCloneDetectionTimestampMillisOrFallback() {
        return lastCloneDetectionTimestamp != null && lastCloneDetectionTimestamp > 0
                ? lastCloneDetectionTimestamp : timestamp;
    }

    /** No operation has yet been completed with the server since the key was set up. */
    public boolean isSubmitClient2ndPartNotDone() {
        return lastCloneDetectionTimestamp != null && lastCloneDetectionTimestamp < 0;
    }

    /** Keeps the key status that a (not transient) error carries, as of the error's time. */
    public void updateKeyStatusFrom(ResourceAccess resources, String keyType, TseError tseError, boolean isTransient) {
        if (tseError == null || isTransient || tseError.getKeyStatus() == null) {
            return;
        }
        ApiAccountKeyStatus status = tseError.getKeyStatus();
        if (status.getKeyType() == null || TextUtils.equals(status.getKeyType(), keyType)) {
            keyStatus = status;
            keyStatusTimestamp = tseError.getCreatedAtTimestamp();
        }
    }

    public void updateLastErrorFrom(TseError tseError) {
        lastErrorType = tseError != null && tseError.getCode() == TseErrorCodes.ERROR_CODE_NETWORK_FAILURE ? LAST_ERROR_TYPE_NETWORK : LAST_ERROR_TYPE_UNKNOWN;
    }

    /** REVOKED and EXPIRED keys are locked for good, as is a LOCKED key with no PIN attempts left. */
    public boolean isKeyLockedPermanently() {
        if (keyStatus == null) {
            return false;
        }
        String status = keyStatus.getStatus();
        if (TextUtils.equals(status, "REVOKED") || TextUtils.equals(status, "EXPIRED")) {
            return true;
        }
        return TextUtils.equals(status, "LOCKED") && keyStatus.getLockInfo() != null
                && keyStatus.getLockInfo().getPinAttemptsLeftInTotal() <= 0;
    }

    /** Locked for good, or LOCKED for lockDurationSec from when the status was learned (end inclusive). */
    public boolean isKeyLocked(WallClock clock) {
        if (keyStatus == null) {
            return false;
        }
        if (isKeyLockedPermanently()) {
            return true;
        }
        return TextUtils.equals(keyStatus.getStatus(), "LOCKED") && keyStatusTimestamp >= 0
                && keyStatus.getLockInfo() != null
                && keyStatusTimestamp + keyStatus.getLockInfo().getLockDurationSec() * 1000L >= clock.currentTimeMillis();
    }

    /** -1 for a permanent lock, 0 when not locked, else the milliseconds left of the lock. */
    public long getKeyLockRemainingDuration(WallClock clock) {
        if (isKeyLockedPermanently()) {
            return -1L;
        }
        if (!isKeyLocked(clock) || keyStatus.getLockInfo() == null) {
            return 0L;
        }
        return Math.max(0L, keyStatusTimestamp + keyStatus.getLockInfo().getLockDurationSec() * 1000L + 1L
                - clock.currentTimeMillis());
    }

    @Override
    public String toString() {
        return "KeyStateMeta{id='" + id + "', currentRetry=" + currentRetry + ", keyStatus=" + keyStatus
                + ", lastErrorType=" + lastErrorType + ", lastCloneDetectionTimestamp=" + lastCloneDetectionTimestamp + '}';
    }
}
