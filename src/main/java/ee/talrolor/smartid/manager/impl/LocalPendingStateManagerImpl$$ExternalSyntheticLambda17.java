/*
 * Holds a LocalPendingStateManagerImpl and two strings, and run passes them in field order to the
 * manager's static $r8$lambda$yMkRYoXVOy9kR9ZTWXgO3Z_AZM0.
 */
package ee.talrolor.smartid.manager.impl;

public final class LocalPendingStateManagerImpl$$ExternalSyntheticLambda17 implements Runnable {
    private static int NetworkBridge = 1;
    private static int SyncClient;
    public final String f$1;
    public final String f$2;
    public final LocalPendingStateManagerImpl f$0;

    public LocalPendingStateManagerImpl$$ExternalSyntheticLambda17(LocalPendingStateManagerImpl localPendingStateManagerImpl, String str, String str2) {
        this.f$0 = localPendingStateManagerImpl;
        this.f$1 = str;
        this.f$2 = str2;
    }

    @Override
    public final void run() {
        int i = 2 % 2;
        int i2 = SyncClient + 21;
        NetworkBridge = i2 % 128;
        int i3 = i2 % 2;
        // This call runs on every invocation whatever the counters hold. The counters only update
        // the two statics; from 0, for example, NetworkBridge becomes 21 and SyncClient 122.
        LocalPendingStateManagerImpl.$r8$lambda$yMkRYoXVOy9kR9ZTWXgO3Z_AZM0(this.f$0, this.f$1, this.f$2);
        int i4 = NetworkBridge + 101;
        SyncClient = i4 % 128;
        int i5 = i4 % 2;
    }
}
