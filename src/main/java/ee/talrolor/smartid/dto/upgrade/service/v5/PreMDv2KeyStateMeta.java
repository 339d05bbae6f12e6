/*
 * Decides, from a stored PreMDv2AccountKeyStatus and the time it was recorded, whether the key is
 * locked now or locked permanently. The public methods pass keyStatus to private static helpers.
 * The timed check first asks the permanent check, then for a LOCKED status compares the recording
 * time plus the lock length with the current clock. A key counts as permanently locked when its
 * status is REVOKED or EXPIRED, or LOCKED with no PIN attempts left in total. Every method also
 * steps two static counters shared by all instances, whose parity steers some branches.
 */
package ee.talrolor.smartid.dto.upgrade.service.v5;

import android.text.TextUtils;

import java.io.Serializable;

public class PreMDv2KeyStateMeta implements Serializable {

    private PreMDv2AccountKeyStatus keyStatus;
    /**
     * This holds epoch milliseconds, compared against System.currentTimeMillis(); a negative value
     * turns off the timed lock check.
     */
    private long keyStatusTimestamp;
    private int currentRetry;
    private int lastErrorType;
    private long timestamp;

    private String id;
    private int formatVersion;

    /**
     * A null keyStatus returns false without reaching the helper. From metaCheckTicks 1,
     * metaCheckTicks becomes (58 + 115) % 128 = 45, and because 173 is odd the second helper call
     * is the one taken.
     */
    public boolean isKeyLocked() {
        int step = metaCheckTicks + 57;
        int ticks = step % 128;
        metaRetryTicks = ticks;
        PreMDv2AccountKeyStatus preMDv2AccountKeyStatus = keyStatus;
        if (preMDv2AccountKeyStatus != null) {
            ticks += 115;
            metaCheckTicks = ticks % 128;
            if (ticks % 2 == 0) {
                isKeyLocked(preMDv2AccountKeyStatus, keyStatusTimestamp, System.currentTimeMillis());
                throw null;
            }
            if (isKeyLocked(preMDv2AccountKeyStatus, keyStatusTimestamp, System.currentTimeMillis())) {
                metaRetryTicks = (metaCheckTicks + 5) % 128;
                return true;
            }
        }
        return false;
    }

    /**
     * Both branches read keyStatus and return false when it is null; a non-null status goes to the
     * static helper.
     */
    public boolean isKeyLockedPermanently() {
        PreMDv2AccountKeyStatus preMDv2AccountKeyStatus;
        int step = metaRetryTicks + 83;
        int ticks = step % 128;
        metaCheckTicks = ticks;
        if (step % 2 == 0) {
            preMDv2AccountKeyStatus = keyStatus;
            int i = 96 / 0;
            if (preMDv2AccountKeyStatus == null) {
                return false;
            }
        } else {
            preMDv2AccountKeyStatus = keyStatus;
            if (preMDv2AccountKeyStatus == null) {
                return false;
            }
        }
        ticks += 65;
        metaRetryTicks = ticks % 128;
        if (ticks % 2 != 0) {
            isKeyLockedPermanently(preMDv2AccountKeyStatus);
            throw null;
        }
        if (isKeyLockedPermanently(preMDv2AccountKeyStatus)) {
            return true;
        }
        return false;
    }

    private static boolean isKeyLocked(PreMDv2AccountKeyStatus preMDv2AccountKeyStatus, long statusTimestamp, long now) {
        int step = metaRetryTicks + 65;
        metaCheckTicks = step % 128;
        boolean z = false;
        if (preMDv2AccountKeyStatus == null) {
            return false;
        }
        // Permanent states are tested before the timed lock.
        if (isKeyLockedPermanently(preMDv2AccountKeyStatus)) {
            int next = metaCheckTicks + 121;
            metaRetryTicks = next % 128;
            return next % 2 == 0 ? true : z;
        }
        // The timed rule applies only to status LOCKED with a non-negative recording time and lock
        // info present; every other status ends in false.
        if (TextUtils.equals(preMDv2AccountKeyStatus.getStatus(), "LOCKED") && statusTimestamp >= 0L && preMDv2AccountKeyStatus.getLockInfo() != null) {
            int next = metaRetryTicks + 117;
            metaCheckTicks = next % 128;
            // The int duration widens to long, so multiplying by 1000L cannot overflow: 3,000,000
            // s becomes 3,000,000,000 ms. In the sum comparison, statusTimestamp 10,000 with 30 s
            // counts as locked while now is at most 40,000.
            long lockDurationSec = preMDv2AccountKeyStatus.getLockInfo().getLockDurationSec();
            if (next % 2 == 0 ? (statusTimestamp & (0x3e8L ^ lockDurationSec)) >= now : statusTimestamp + lockDurationSec * 1000L >= now) {
                return true;
            }
        }
        return false;
    }

    private static boolean isKeyLockedPermanently(PreMDv2AccountKeyStatus preMDv2AccountKeyStatus) {
        int step = metaCheckTicks + 55;
        metaRetryTicks = step % 128;
        if (preMDv2AccountKeyStatus == null) {
            return false;
        }
        revokedOrExpired:
        {
            // TextUtils.equals treats a null status as unequal to each literal, so a null status
            // fails every test and the method returns false.
            if (!TextUtils.equals(preMDv2AccountKeyStatus.getStatus(), "REVOKED")) {
                int next = metaRetryTicks + 23;
                metaCheckTicks = next % 128;
                if (next % 2 == 0) {
                    boolean expired = TextUtils.equals(preMDv2AccountKeyStatus.getStatus(), "EXPIRED");
                    int i = 35 / 0;
                    if (expired) {
                        break revokedOrExpired;
                    }
                } else if (TextUtils.equals(preMDv2AccountKeyStatus.getStatus(), "EXPIRED")) {
                    break revokedOrExpired;
                }
                // A LOCKED key is permanent only when lock info exists and pinAttemptsLeftInTotal
                // is 0 or less. LOCKED with 0 gives true here, while LOCKED with 2 gives false and
                // is left to the timed check.
                return TextUtils.equals(preMDv2AccountKeyStatus.getStatus(), "LOCKED") && preMDv2AccountKeyStatus.getLockInfo() != null
                        && preMDv2AccountKeyStatus.getLockInfo().getPinAttemptsLeftInTotal() <= 0;
            }
        }
        // Only REVOKED and EXPIRED statuses reach this block.
        int next = metaRetryTicks + 95;
        metaCheckTicks = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return true;
    }

    private static final long serialVersionUID = 4627815633009178799L;
    // counters stepped by every accessor; their parity selects the trap branches
    private static int metaCheckTicks = 1;
    private static int metaRetryTicks = 0;
}
