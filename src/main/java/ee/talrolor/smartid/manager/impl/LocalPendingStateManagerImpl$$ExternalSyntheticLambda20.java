/*
 * Holds a LocalPendingStateManagerImpl and one string, and run hands both to the manager's static
 * $r8$lambda$bJlFRw5_3wLv2xmp_8w5CHyrWgM.
 */
package ee.talrolor.smartid.manager.impl;

public final class LocalPendingStateManagerImpl$$ExternalSyntheticLambda20 implements Runnable {
    private static int NetworkBridge;
    private static int SyncClient = 1;
    public final String f$1;
    public final LocalPendingStateManagerImpl f$0;

    public LocalPendingStateManagerImpl$$ExternalSyntheticLambda20(LocalPendingStateManagerImpl localPendingStateManagerImpl, String str) {
        this.f$0 = localPendingStateManagerImpl;
        this.f$1 = str;
    }

    @Override
    public final void run() {
        int i = 2 % 2;
        int i2 = SyncClient + 47;
        NetworkBridge = i2 % 128;
        int i3 = i2 % 2;
        // Called on every run. The counters around it only advance each other; for example,
        // SyncClient 1 makes NetworkBridge 48, and then SyncClient becomes 173 % 128 = 45.
        LocalPendingStateManagerImpl.$r8$lambda$bJlFRw5_3wLv2xmp_8w5CHyrWgM(this.f$0, this.f$1);
        int i4 = NetworkBridge + 125;
        SyncClient = i4 % 128;
        int i5 = i4 % 2;
    }
}
