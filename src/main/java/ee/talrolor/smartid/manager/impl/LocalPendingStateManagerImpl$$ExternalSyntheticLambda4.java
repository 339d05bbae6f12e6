/*
 * Pairs a LocalPendingStateManagerImpl with one string, and on run passes both to the manager's
 * static $r8$lambda$oTPZ0p3Z5nWPu30_BA2cnSZMhLo.
 */
package ee.talrolor.smartid.manager.impl;

public final class LocalPendingStateManagerImpl$$ExternalSyntheticLambda4 implements Runnable {
    private static int NetworkBridge = 0;
    private static int SyncClient = 1;
    public final String f$1;
    public final LocalPendingStateManagerImpl f$0;

    public LocalPendingStateManagerImpl$$ExternalSyntheticLambda4(LocalPendingStateManagerImpl localPendingStateManagerImpl, String str) {
        this.f$0 = localPendingStateManagerImpl;
        this.f$1 = str;
    }

    @Override
    public final void run() {
        int i = 2 % 2;
        int i2 = SyncClient + 111;
        NetworkBridge = i2 % 128;
        // SyncClient is never assigned here and stays 1, so i2 is 112, which is even, and the call
        // after this block runs.
        if (i2 % 2 != 0) {
            LocalPendingStateManagerImpl.$r8$lambda$oTPZ0p3Z5nWPu30_BA2cnSZMhLo(this.f$0, this.f$1);
            ((Object) null).hashCode();
            throw null;
        }
        LocalPendingStateManagerImpl.$r8$lambda$oTPZ0p3Z5nWPu30_BA2cnSZMhLo(this.f$0, this.f$1);
    }
}
