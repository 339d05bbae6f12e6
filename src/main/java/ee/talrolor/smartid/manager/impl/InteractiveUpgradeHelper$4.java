package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.tse.inter.WallClock;

class InteractiveUpgradeHelper$4 implements WallClock {
	// Counters that select between the branches below.
	private static int counterA = 1;
	private static int counterB;

	// Always reports the same fixed time.
	@Override
	public long currentTimeMillis() {
		int step = counterB + 95;
		counterA = step % 128;
		if (step % 2 == 0) {
			int fault = 6 / 0;
		}
		// This is 1 ms past the epoch, so callers never see real elapsed time.
		return 1L;
	}
}
