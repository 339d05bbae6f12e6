/*
 * Carries a manager, an action id and a trigger reason so that a device update check can start on
 * whichever thread runs it. run passes them to runDeviceUpdateOf, which enters
 * UpdateDeviceManagerImpl.runDeviceUpdate.
 */
package ee.talrolor.smartid.manager.impl.updatedevice;

import ee.talrolor.smartid.dto.updatedevice.UpdateDeviceTriggerReason;

public final /* synthetic */ class UpdateDeviceManagerImpl$$ExternalSyntheticLambda2 implements Runnable {
    private static int switchSeed = 1;
    private static int switchIndex;
    public final /* synthetic */ UpdateDeviceManagerImpl f$0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ UpdateDeviceTriggerReason f$2;

    @Override // java.lang.Runnable
    public final void run() {
        int z = 2 % 2;
        int i = switchSeed + 77;
        switchIndex = i % 128;
        int i2 = i % 2;
        UpdateDeviceManagerImpl updateDeviceManagerImpl = this.f$0;
        if (i2 != 0) {
            UpdateDeviceManagerImpl.runDeviceUpdateOf(updateDeviceManagerImpl, this.f$1, this.f$2);
            int i3 = 56 / 0;
        } else {
            // This call blocks until the manager's single-permit update lock is free and then
            // decides whether to send an update; when a server request is sent, the lock stays
            // held after the call returns.
            UpdateDeviceManagerImpl.runDeviceUpdateOf(updateDeviceManagerImpl, this.f$1, this.f$2);
        }
    }

    public /* synthetic */ UpdateDeviceManagerImpl$$ExternalSyntheticLambda2(UpdateDeviceManagerImpl updateDeviceManagerImpl, String str, UpdateDeviceTriggerReason updateDeviceTriggerReason) {
        this.f$0 = updateDeviceManagerImpl;
        this.f$1 = str;
        this.f$2 = updateDeviceTriggerReason;
    }
}
