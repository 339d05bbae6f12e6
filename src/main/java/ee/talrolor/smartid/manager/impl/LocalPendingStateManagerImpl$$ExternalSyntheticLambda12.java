/*
 * Holds a LocalPendingStateManagerImpl and one string, and on run hands both to the manager's
 * static $r8$lambda$XQHQcKb1DskufwcSdXQJiQPbxt4.
 */
package ee.talrolor.smartid.manager.impl;

public final class LocalPendingStateManagerImpl$$ExternalSyntheticLambda12 implements Runnable {
    private static int NetworkBridge = 1;
    private static int SyncClient;
    public final String f$1;
    public final LocalPendingStateManagerImpl f$0;

    public LocalPendingStateManagerImpl$$ExternalSyntheticLambda12(LocalPendingStateManagerImpl localPendingStateManagerImpl, String str) {
        this.f$0 = localPendingStateManagerImpl;
        this.f$1 = str;
    }

    @Override
    public final void run() {
        int i = 2 % 2;
        int i2 = NetworkBridge + 45;
        SyncClient = i2 % 128;
        // NetworkBridge starts at 1 and stays odd. Odd plus 45 is even, so SyncClient is even and
        // the else call runs, and even plus 17 is odd again; for example, 1 gives 46 and then 63.
        if (i2 % 2 != 0) {
            LocalPendingStateManagerImpl.$r8$lambda$XQHQcKb1DskufwcSdXQJiQPbxt4(this.f$0, this.f$1);
            int i3 = 5 / 0;
        } else {
            LocalPendingStateManagerImpl.$r8$lambda$XQHQcKb1DskufwcSdXQJiQPbxt4(this.f$0, this.f$1);
        }
        int i4 = SyncClient + 17;
        NetworkBridge = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 32 / 0;
        }
    }
}
