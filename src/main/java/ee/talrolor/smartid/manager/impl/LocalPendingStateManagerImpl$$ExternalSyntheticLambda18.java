/*
 * Holds a LocalPendingStateManagerImpl, a CheckLocalPendingStateListener and two strings. Run
 * forwards them to the manager's static $r8$lambda$Mn0_lwMFMulbvW67NOTl_Vf_tWE, with the listener
 * right after the manager and before the strings.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.inter.CheckLocalPendingStateListener;

public final class LocalPendingStateManagerImpl$$ExternalSyntheticLambda18 implements Runnable {
    private static int NetworkBridge = 1;
    private static int SyncClient;
    public final CheckLocalPendingStateListener f$1;
    public final String f$2;
    public final String f$3;
    public final LocalPendingStateManagerImpl f$0;

    public LocalPendingStateManagerImpl$$ExternalSyntheticLambda18(LocalPendingStateManagerImpl localPendingStateManagerImpl, CheckLocalPendingStateListener checkLocalPendingStateListener, String str, String str2) {
        this.f$0 = localPendingStateManagerImpl;
        this.f$1 = checkLocalPendingStateListener;
        this.f$2 = str;
        this.f$3 = str2;
    }

    @Override
    public final void run() {
        int i = 2 % 2;
        int i2 = SyncClient + 45;
        NetworkBridge = i2 % 128;
        int i3 = i2 % 2;
        LocalPendingStateManagerImpl.$r8$lambda$Mn0_lwMFMulbvW67NOTl_Vf_tWE(this.f$0, this.f$1, this.f$2, this.f$3);
        int i4 = NetworkBridge + 37;
        SyncClient = i4 % 128;
        // SyncClient starts at 0 and stays even: even plus 45 is odd, and odd plus 37 is even. For
        // example, 0 gives 45 and then 82, so this test fails and run returns after the call.
        if (i4 % 2 != 0) {
            int i5 = 34 / 0;
        }
    }
}
