/*
 * Starts the token refresh on a separate thread when the app's own package is replaced. onReceive
 * holds a partial wake lock only while it checks the action and starts that thread. The refresh
 * thread keeps its own lock in updateTokenWakeLock, and releaseWakeLock is the release path both
 * of them use.
 */
package com.rentania.sk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import common.startReview;

public class ReInstallReceiver extends BroadcastReceiver {
    private final String BROADCAST_RECEIVER_WAKELOCK_KEY = "ReInstallReceiver:BROADCAST_RECEIVER_WAKELOCK_KEY";
    private final String UPDATE_TOKEN_WAKELOCK_KEY = "ReInstallReceiver:UPDATE_TOKEN_WAKELOCK_KEY";

    private final long WAKELOCK_TIMEOUT_MS = 300000L;

    private static final String TAG = "ReInstallReceiver";

    // Rolling counters advanced on each call path.
    static int sequenceIndex;
    static int sequenceValue;

    private PowerManager.WakeLock broadcastReceiverWakelock;
    /**
     * This field is package-private so the refresh thread can store its lock here and release it
     * later.
     */
    PowerManager.WakeLock updateTokenWakeLock;

    @Override
    public void onReceive(Context context, Intent intent) {
        int i = sequenceIndex;
        sequenceValue = (i + 49) % 128;
        // Without a context no PowerManager can be reached, so the call only logs and returns.
        if (context == null) {
            int i1 = sequenceValue;
            sequenceIndex = (i1 + 61) % 128;
            startReview.info(TAG);
            return;
        }
        try {
            PowerManager.WakeLock newWakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(1, UPDATE_TOKEN_WAKELOCK_KEY);
            int i2 = sequenceValue;
            sequenceIndex = (((i2 | 109) * 2) - (i2 ^ 109)) % 128;
            broadcastReceiverWakelock = newWakeLock;
            broadcastReceiverWakelock.acquire(WAKELOCK_TIMEOUT_MS);
            // A null action makes equals throw; the Throwable catch logs it, and finally still
            // releases the lock.
            String action = intent.getAction();
            if (action.equals("android.intent.action.MY_PACKAGE_REPLACED")) {
                int i3 = sequenceIndex;
                // (x&59)+(x|59) equals x+59, because AND plus OR is the sum; for x = 10 this gives
                // 69.
                sequenceValue = ((i3 & 59) + (i3 | 59)) % 128;
                startReview.info(TAG);
                updateToken(context);
            }
        } catch (Throwable th) {
            startReview.error(TAG);
        } finally {
            releaseWakeLock(broadcastReceiverWakelock);
        }
        int i4 = sequenceIndex;
        sequenceValue = ((i4 & 59) + (i4 | 59)) % 128;
    }

    private void updateToken(Context context) {
        ReInstallReceiver$2 reInstallReceiver$2 = new ReInstallReceiver$2(this, context);
        reInstallReceiver$2.start();
        // start returns at once, so onReceive's finally drops the broadcast lock while the thread
        // may still be sleeping.
        sequenceValue = (sequenceIndex + 1) % 128;
    }

    final void releaseWakeLock(PowerManager.WakeLock wakeLock) {
        int i = sequenceIndex;
        sequenceValue = ((i ^ 63) + ((i & 63) << 1)) % 128;
        try {
            // A null or unheld lock is only logged as a warning, so a second call, or a call after
            // the timeout, never reaches release.
            if (wakeLock != null) {
                sequenceValue = (sequenceIndex + 97) % 128;
                if (wakeLock.isHeld()) {
                    sequenceValue = (sequenceIndex + 53) % 128;
                    wakeLock.release();
                    startReview.info(TAG);
                    return;
                }
            }
            startReview.warn(TAG);
        } catch (Exception e) {
            startReview.error(TAG);
            sequenceValue = (sequenceIndex + 111) % 128;
        }
    }

    static {
        sequenceIndex = 1;
        sequenceValue = 0;
    }
}
