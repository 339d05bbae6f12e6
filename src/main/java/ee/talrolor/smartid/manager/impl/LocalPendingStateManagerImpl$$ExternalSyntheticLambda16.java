/*
 * Keeps a LocalPendingStateManagerImpl, a string, two CheckLocalPendingStateResp objects from the
 * tse.v11 response package and a second string. Run passes them as f$0 through f$4 to the
 * manager's static $r8$lambda$48b3_2DC0nFNGm9ZE82QeSQbiys. The two responses share a type, so
 * swapping them at construction would still compile.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.tse.v11.inter.dto.resp.CheckLocalPendingStateResp;

public final class LocalPendingStateManagerImpl$$ExternalSyntheticLambda16 implements Runnable {
    private static int NetworkBridge = 1;
    private static int SyncClient;
    public final CheckLocalPendingStateResp f$2;
    public final CheckLocalPendingStateResp f$3;
    public final String f$1;
    public final String f$4;
    public final LocalPendingStateManagerImpl f$0;

    public LocalPendingStateManagerImpl$$ExternalSyntheticLambda16(LocalPendingStateManagerImpl localPendingStateManagerImpl, String str, CheckLocalPendingStateResp checkLocalPendingStateResp, CheckLocalPendingStateResp checkLocalPendingStateResp2, String str2) {
        this.f$0 = localPendingStateManagerImpl;
        this.f$1 = str;
        this.f$2 = checkLocalPendingStateResp;
        this.f$3 = checkLocalPendingStateResp2;
        this.f$4 = str2;
    }

    @Override
    public final void run() {
        int i = 2 % 2;
        int i2 = SyncClient + 17;
        NetworkBridge = i2 % 128;
        int i3 = i2 % 2;
        LocalPendingStateManagerImpl localPendingStateManagerImpl = this.f$0;
        // SyncClient is never assigned in this class and stays 0, so i2 is 17 and i3 is 1. The
        // call after this block runs.
        if (i3 == 0) {
            LocalPendingStateManagerImpl.$r8$lambda$48b3_2DC0nFNGm9ZE82QeSQbiys(localPendingStateManagerImpl, this.f$1, this.f$2, this.f$3, this.f$4);
            throw null;
        }
        LocalPendingStateManagerImpl.$r8$lambda$48b3_2DC0nFNGm9ZE82QeSQbiys(localPendingStateManagerImpl, this.f$1, this.f$2, this.f$3, this.f$4);
    }
}
