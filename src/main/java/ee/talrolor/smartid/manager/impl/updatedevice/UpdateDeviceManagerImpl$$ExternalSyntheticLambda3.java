/*
 * Defers a success report that carries a caller-chosen message code instead of "OK". When run, it
 * passes the manager, the action id and the code to notifyUpdateSuccessOf.
 */
package ee.talrolor.smartid.manager.impl.updatedevice;

public final /* synthetic */ class UpdateDeviceManagerImpl$$ExternalSyntheticLambda3 implements Runnable {
    private static int switchSeed;
    private static int switchIndex = 1;
    public final /* synthetic */ UpdateDeviceManagerImpl f$0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ String f$2;

    @Override // java.lang.Runnable
    public final void run() {
        int z = 2 % 2;
        int i = switchSeed + 101;
        switchIndex = i % 128;
        int i2 = i % 2;
        UpdateDeviceManagerImpl updateDeviceManagerImpl = this.f$0;
        if (i2 == 0) {
            UpdateDeviceManagerImpl.notifyUpdateSuccessOf(updateDeviceManagerImpl, this.f$1, this.f$2);
            throw null;
        }
        // Unlike the "OK" path, notifyUpdateSuccess releases no wake lock, which fits the
        // no-update-needed path where no request hold was taken.
        UpdateDeviceManagerImpl.notifyUpdateSuccessOf(updateDeviceManagerImpl, this.f$1, this.f$2);
    }

    public /* synthetic */ UpdateDeviceManagerImpl$$ExternalSyntheticLambda3(UpdateDeviceManagerImpl updateDeviceManagerImpl, String str, String str2) {
        this.f$0 = updateDeviceManagerImpl;
        this.f$1 = str;
        this.f$2 = str2;
    }
}
