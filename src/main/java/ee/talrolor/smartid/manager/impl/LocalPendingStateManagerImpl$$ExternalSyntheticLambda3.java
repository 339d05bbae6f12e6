/*
 * Keeps a LocalPendingStateManagerImpl and one string, and running it calls the manager's static
 * $r8$lambda$MNYLaVfAqM9KHGdYFWfEbK_vtYw with both.
 */
package ee.talrolor.smartid.manager.impl;

public final class LocalPendingStateManagerImpl$$ExternalSyntheticLambda3 implements Runnable {
    private static int NetworkBridge = 0;
    private static int SyncClient = 1;
    public final String f$1;
    public final LocalPendingStateManagerImpl f$0;

    public LocalPendingStateManagerImpl$$ExternalSyntheticLambda3(LocalPendingStateManagerImpl localPendingStateManagerImpl, String str) {
        this.f$0 = localPendingStateManagerImpl;
        this.f$1 = str;
    }

    @Override
    public final void run() {
        int i = 2 % 2;
        int i2 = NetworkBridge + 53;
        SyncClient = i2 % 128;
        // NetworkBridge starts at 0 and stays even: even plus 53 is odd, so the lower call runs,
        // and odd plus 21 is even. For example, 0 gives 53 and then 74.
        if (i2 % 2 == 0) {
            LocalPendingStateManagerImpl.$r8$lambda$MNYLaVfAqM9KHGdYFWfEbK_vtYw(this.f$0, this.f$1);
            throw null;
        }
        LocalPendingStateManagerImpl.$r8$lambda$MNYLaVfAqM9KHGdYFWfEbK_vtYw(this.f$0, this.f$1);
        int i3 = SyncClient + 21;
        NetworkBridge = i3 % 128;
        int i4 = i3 % 2;
    }
}
