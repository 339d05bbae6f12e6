/*
 * Task that tells an InitServiceListener the interactive upgrade has started. run takes the
 * listener from MediaBrowserCompat$CustomActionResultReceiver and a String from
 * RemoteActionCompatParcelizer of the setSearchableInfo given at construction. It then calls
 * onInitServiceInteractiveUpgradeStarted with that string and 0. Static counters advance around
 * the call, modulo 128.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.inter.InitServiceListener;

import o.setSearchableInfo;

class InteractiveUpgradeHelper$9 implements Runnable {
    private static int counterA = 1;
    private static int counterB;
    /**
     * Read on every run and set only by the constructor.
     */
    private setSearchableInfo info;

    InteractiveUpgradeHelper$9(setSearchableInfo info) {
        this.info = info;
    }

    // Notifies the listener that the interactive upgrade has started; the counters are obfuscation state.
    @Override
    public void run() {
        int current = counterA;
        int common = current & 23;
        int xor = (current | 23) & (~common);
        // This is current plus 23; the initial counterA of 1 gives 24, which is even.
        int sum = xor + (common << 1);
        counterB = sum % 128;
        Object upgradeValue;
        InitServiceListener listener;
        if (!(sum % 2 != 0)) {
            setSearchableInfo searchableInfo = this.info;
            listener = (InitServiceListener) searchableInfo.MediaBrowserCompat$CustomActionResultReceiver;
            upgradeValue = searchableInfo.RemoteActionCompatParcelizer;
        } else {
            setSearchableInfo searchableInfo = this.info;
            listener = (InitServiceListener) searchableInfo.MediaBrowserCompat$CustomActionResultReceiver;
            upgradeValue = searchableInfo.RemoteActionCompatParcelizer;
            int trap = 36 / 0;
        }
        // A ClassCastException is raised here if the stored value is not a String.
        String str = (String) upgradeValue;
        listener.onInitServiceInteractiveUpgradeStarted(str, 0);
        int stateB = counterB;
        // This is counterB plus 23, kept modulo 128.
        int next = (stateB ^ 23) + ((stateB & 23) << 1);
        counterA = next % 128;
        if (next % 2 == 0) {
            ((InteractiveUpgradeHelper$9) null).hashCode();
        }
    }
}
