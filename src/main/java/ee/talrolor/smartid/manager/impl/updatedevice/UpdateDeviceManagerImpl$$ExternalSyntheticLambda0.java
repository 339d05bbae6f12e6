/*
 * Holds a manager, an action id, an RPC error and a throwable so that a failed device update can
 * be reported later as a Runnable, for instance one posted to the UI. Running it passes all four
 * values to UpdateDeviceManagerImpl.notifyUpdateFailureOf.
 */
package ee.talrolor.smartid.manager.impl.updatedevice;

import ee.talrolor.smartid.dto.jsonrpc.base.RPCError;

public final /* synthetic */ class UpdateDeviceManagerImpl$$ExternalSyntheticLambda0 implements Runnable {
    private static int switchSeed;
    private static int switchIndex = 1;
    public final /* synthetic */ UpdateDeviceManagerImpl f$0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ RPCError f$2;
    public final /* synthetic */ Throwable f$3;

    @Override // java.lang.Runnable
    public final void run() {
        int z = 2 % 2;
        int i = switchSeed + 29;
        switchIndex = i % 128;
        int i2 = i % 2;
        // notifyUpdateFailure reports to the listener registered under the action id and releases
        // the service wake lock in a finally block, so the lock is freed even if reporting throws.
        UpdateDeviceManagerImpl.notifyUpdateFailureOf(this.f$0, this.f$1, this.f$2, this.f$3);
        int i3 = switchSeed + 19;
        switchIndex = i3 % 128;
        int i4 = i3 % 2;
    }

    public /* synthetic */ UpdateDeviceManagerImpl$$ExternalSyntheticLambda0(UpdateDeviceManagerImpl updateDeviceManagerImpl, String str, RPCError rPCError, Throwable th) {
        this.f$0 = updateDeviceManagerImpl;
        this.f$1 = str;
        this.f$2 = rPCError;
        this.f$3 = th;
    }
}
