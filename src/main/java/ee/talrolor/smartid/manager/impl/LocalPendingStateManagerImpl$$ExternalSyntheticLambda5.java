/*
 * Holds a LocalPendingStateManagerImpl and one string, and run forwards both to the manager's
 * static $r8$lambda$0cX4QWVCtvdXOOOzqShM1PkWM8c.
 */
package ee.talrolor.smartid.manager.impl;

public final class LocalPendingStateManagerImpl$$ExternalSyntheticLambda5 implements Runnable {
    private static int NetworkBridge = 1;
    private static int SyncClient = 0;
    public final String f$1;
    public final LocalPendingStateManagerImpl f$0;

    public LocalPendingStateManagerImpl$$ExternalSyntheticLambda5(LocalPendingStateManagerImpl localPendingStateManagerImpl, String str) {
        this.f$0 = localPendingStateManagerImpl;
        this.f$1 = str;
    }

    @Override
    public final void run() {
        int i = 2 % 2;
        int i2 = NetworkBridge + 73;
        SyncClient = i2 % 128;
        int i3 = i2 % 2;
        // Runs on every invocation. Around it the counters step from NetworkBridge 1 to SyncClient
        // 74, and then to NetworkBridge 137 % 128 = 9.
        LocalPendingStateManagerImpl.$r8$lambda$0cX4QWVCtvdXOOOzqShM1PkWM8c(this.f$0, this.f$1);
        int i4 = SyncClient + 63;
        NetworkBridge = i4 % 128;
        int i5 = i4 % 2;
    }
}
