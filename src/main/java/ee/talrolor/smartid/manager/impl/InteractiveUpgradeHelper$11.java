/*
 * Reports successful initialisation when run. It takes an InitServiceListener and a String tag
 * from the stored setSearchableInfo and calls onInitServiceSuccess with that tag and a null second
 * argument.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.inter.InitServiceListener;

import o.setSearchableInfo;

/**
 * <p>Interactive upgrade completion notifier.</p>
 */
class InteractiveUpgradeHelper$11 implements Runnable {
	// Counters that select between the branches below.
	private static int counterA = 1;
	private static int counterB;
	private setSearchableInfo initServiceParams;

	InteractiveUpgradeHelper$11(setSearchableInfo initServiceParams) {
		this.initServiceParams = initServiceParams;
	}

	@Override
	public void run() {
		int step = counterA + 55;
		counterB = step % 128;
		setSearchableInfo params = this.initServiceParams;
		if (step % 2 != 0) {
			int fault = 17 / 0;
		}
		// With no params there is no listener to call, so success is not reported; the counter
		// update after this block still runs.
		if (params != null) {
			counterB = (counterA + 83) % 128;
			InitServiceListener listener = (InitServiceListener) params.MediaBrowserCompat$CustomActionResultReceiver;
			String tag = (String) params.RemoteActionCompatParcelizer;
			counterA = (counterB + 121) % 128;
			listener.onInitServiceSuccess(tag, null);
			counterA = (counterB + 31) % 128;
		}
		counterB = (counterA + 75) % 128;
	}
}
