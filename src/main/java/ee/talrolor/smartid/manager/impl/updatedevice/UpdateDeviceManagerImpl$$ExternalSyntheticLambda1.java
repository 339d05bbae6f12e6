/*
 * Defers a success report for one action id: when run, it calls
 * UpdateDeviceManagerImpl.notifyListenerSuccessOf, which always uses the message code "OK".
 */
package ee.talrolor.smartid.manager.impl.updatedevice;

public final /* synthetic */ class UpdateDeviceManagerImpl$$ExternalSyntheticLambda1 implements Runnable {
    private static int switchSeed;
    private static int switchIndex = 1;
    public final /* synthetic */ UpdateDeviceManagerImpl f$0;
    public final /* synthetic */ String f$1;

    @Override // java.lang.Runnable
    public final void run() {
        int z = 2 % 2;
        int i = switchSeed + 23;
        switchIndex = i % 128;
        if (i % 2 == 0) {
            UpdateDeviceManagerImpl.notifyListenerSuccessOf(this.f$0, this.f$1);
            int i2 = 31 / 0;
        } else {
            // The listener, if one is registered under the action id, gets the success response,
            // and the wake lock is released even if the listener throws, matching the hold taken
            // in requestUpdateDevice.
            UpdateDeviceManagerImpl.notifyListenerSuccessOf(this.f$0, this.f$1);
        }
        int i3 = switchSeed + 107;
        switchIndex = i3 % 128;
        int i4 = i3 % 2;
    }

    public /* synthetic */ UpdateDeviceManagerImpl$$ExternalSyntheticLambda1(UpdateDeviceManagerImpl updateDeviceManagerImpl, String str) {
        this.f$0 = updateDeviceManagerImpl;
        this.f$1 = str;
    }
}
