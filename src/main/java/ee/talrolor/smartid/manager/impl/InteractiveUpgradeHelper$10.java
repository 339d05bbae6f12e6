/*
 * Reports an interactive upgrade failure to a listener when run. It reads an InitServiceListener
 * and a String tag from the stored setSearchableInfo, then passes both to
 * onInitServiceInteractiveUpgradeFailed together with the stored SmartIdError. The counters are
 * static, so every instance shares and rewrites them, and the modulo keeps each one in 0..127.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.inter.InitServiceListener;

import o.setSearchableInfo;

/**
 * A {@link Runnable} that notifies the caller of an interactive upgrade failure.
 */
class InteractiveUpgradeHelper$10 implements Runnable {
	// Counters that select between the branches below.
	private static int counterA = 1;
	private static int counterB;
	private setSearchableInfo initServiceParams;
	private SmartIdError error;

	InteractiveUpgradeHelper$10(setSearchableInfo initServiceParams, SmartIdError error) {
		this.initServiceParams = initServiceParams;
		this.error = error;
	}

	@Override
	public void run() {
		int step = counterB + 59;
		counterA = step % 128;
		setSearchableInfo params = this.initServiceParams;
		if (step % 2 == 0) {
			((InteractiveUpgradeHelper$10) null).hashCode();
		}
		// If params is null, no listener is notified and the run ends without reporting anything.
		if (params != null) {
			counterB = (counterA + 19) % 128;
			InitServiceListener listener = (InitServiceListener) params.MediaBrowserCompat$CustomActionResultReceiver;
			String tag = (String) params.RemoteActionCompatParcelizer;
			counterA = (counterB + 67) % 128;
			listener.onInitServiceInteractiveUpgradeFailed(tag, 0, this.error);
			counterA = (counterB + 47) % 128;
		}
		step = counterB + 19;
		counterA = step % 128;
		if (step % 2 == 0) {
			int length = ((Object[]) null).length;
		}
	}
}
