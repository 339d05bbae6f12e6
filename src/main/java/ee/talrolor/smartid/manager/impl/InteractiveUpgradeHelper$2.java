package ee.talrolor.smartid.manager.impl;

import android.os.PowerManager;

import ee.talrolor.smartid.util.Util;

/**
 * {@link Runnable} that holds a wake lock while the helper's upgrade work runs, logging any failure.
 */
class InteractiveUpgradeHelper$2 implements Runnable {
	// Counters that select between the branches below.
	private static int counterA = 1;
	private static int counterB;
	private InteractiveUpgradeHelper helper;

	InteractiveUpgradeHelper$2(InteractiveUpgradeHelper helper) {
		this.helper = helper;
	}

	@Override
	public void run() {
		counterA = (counterB + 39) % 128;
		try {
			PowerManager.WakeLock lock = InteractiveUpgradeHelper.access$4400(this.helper);
			int step = counterA + 33;
			counterB = step % 128;
			// The lock is held for at most 120000 ms, which is two minutes; work that runs longer
			// may continue without it.
			Util.acquireWakeLock(lock, 120000L);
			InteractiveUpgradeHelper.MediaBrowserCompat$MediaItem(this.helper);
			if (step % 2 != 0) {
				((InteractiveUpgradeHelper$2) null).hashCode();
			}
		} catch (Throwable th) {
			// Any Throwable, including Errors, is logged here instead of reaching the thread.
			InteractiveUpgradeHelper.MediaBrowserCompat$ItemReceiver(this.helper).wtf("startMDv2UpgradeAsync", th);
		} finally {
			// Released in finally so the lock is freed after both success and failure.
			Util.releaseWakeLock(InteractiveUpgradeHelper.access$4400(this.helper));
		}
		counterB = (counterA + 111) % 128;
	}
}
