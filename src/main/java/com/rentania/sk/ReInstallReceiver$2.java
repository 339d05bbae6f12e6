/*
 * Runs the post-update token refresh off the main thread. It takes a five-minute partial wake
 * lock, stores it in the receiver's updateTokenWakeLock, waits five seconds, then passes the
 * context and a callback wrapping this thread to TokenManager.onPackageReplaced. The lock is
 * released through the receiver's releaseWakeLock on failure or in handleError; otherwise its
 * timeout ends it.
 */
package com.rentania.sk;

import android.content.Context;
import android.os.PowerManager;

import com.rentania.sk.error.AppError;
import com.rentania.sk.messaging.TokenManager;

import common.startReview;
import common.updateShowNotificationInfo;

public final class ReInstallReceiver$2 extends Thread {
    private Context context;

    private ReInstallReceiver receiver;
    /**
     * These counters are shared by all instances, and each update takes a value modulo 128, so
     * they stay within 0..127.
     */
    private static int stateIndex;
    private static int stateValue;

    ReInstallReceiver$2(ReInstallReceiver reInstallReceiver, Context context) {
        this.receiver = reInstallReceiver;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            int i = stateValue;
            stateIndex = (i + 103) % 128;
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            int i1 = stateIndex;
            // (x|97)*2 - (x^97) equals x+97, since OR plus AND is the sum; from 104 it gives 201 %
            // 128 = 73.
            stateValue = (((i1 | 97) * 2) - (i1 ^ 97)) % 128;
            PowerManager.WakeLock lock = powerManager.newWakeLock(1, "ReInstallReceiver:BROADCAST_RECEIVER_WAKELOCK_KEY");
            stateValue = (stateIndex + 63) % 128;
            receiver.updateTokenWakeLock = lock;
            receiver.updateTokenWakeLock.acquire(300000L);
            Thread.sleep(5000L);
            updateShowNotificationInfo callback = new updateShowNotificationInfo(this);
            stateIndex = (stateValue + 77) % 128;
            TokenManager.onPackageReplaced(context, callback);
            int i2 = stateValue;
            stateIndex = (((i2 | 35) * 2) - (i2 ^ 35)) % 128;
        } catch (Throwable th) {
            // Any failure, including an interrupt during the sleep, frees the lock at once instead
            // of waiting for the timeout.
            receiver.releaseWakeLock(receiver.updateTokenWakeLock);
            startReview.error("ReInstallReceiver");
        }
    }

    private void handleError(AppError appError) {
        int i = stateValue;
        stateIndex = (i + 33) % 128;
        this.receiver.releaseWakeLock(this.receiver.updateTokenWakeLock);
        // A null error counts as success and is logged at info level. Either way, the lock is
        // released first.
        if (appError == null) {
            stateIndex = (stateValue + 59) % 128;
            startReview.info("ReInstallReceiver");
        } else {
            startReview.warn("ReInstallReceiver");
        }
    }

    public static void handleErrorOf(ReInstallReceiver$2 reInstallReceiver$2, AppError appError) {
        int i = stateValue;
        stateIndex = (((i | 123) * 2) - (i ^ 123)) % 128;
        reInstallReceiver$2.handleError(appError);
    }

    static {
        stateIndex = 1;
        stateValue = 0;
    }
}
