/*
 * Bundles a LocalPendingStateManagerImpl, two strings and a ConfirmTransactionListener. Running it
 * forwards all four, manager first and listener last, to the manager's static
 * $r8$lambda$z_iERAegMQqLFP_nm8lD3iS5NuY. The listener is only stored and passed on here.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.inter.ConfirmTransactionListener;

public final class LocalPendingStateManagerImpl$$ExternalSyntheticLambda14 implements Runnable {
    private static int NetworkBridge = 1;
    private static int SyncClient;
    public final String f$1;
    public final String f$2;
    public final ConfirmTransactionListener f$3;
    public final LocalPendingStateManagerImpl f$0;

    public LocalPendingStateManagerImpl$$ExternalSyntheticLambda14(LocalPendingStateManagerImpl localPendingStateManagerImpl, String str, String str2, ConfirmTransactionListener confirmTransactionListener) {
        this.f$0 = localPendingStateManagerImpl;
        this.f$1 = str;
        this.f$2 = str2;
        this.f$3 = confirmTransactionListener;
    }

    @Override
    public final void run() {
        int i = 2 % 2;
        int i2 = NetworkBridge + 111;
        SyncClient = i2 % 128;
        int i3 = i2 % 2;
        LocalPendingStateManagerImpl localPendingStateManagerImpl = this.f$0;
        // Nothing in this class writes NetworkBridge, so it stays 1, making i2 112 and i3 0 every
        // time. The call after this block runs.
        if (i3 != 0) {
            LocalPendingStateManagerImpl.$r8$lambda$z_iERAegMQqLFP_nm8lD3iS5NuY(localPendingStateManagerImpl, this.f$1, this.f$2, this.f$3);
            ((Object) null).hashCode();
            throw null;
        }
        LocalPendingStateManagerImpl.$r8$lambda$z_iERAegMQqLFP_nm8lD3iS5NuY(localPendingStateManagerImpl, this.f$1, this.f$2, this.f$3);
    }
}
