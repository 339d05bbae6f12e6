/*
 * Keeps a LocalPendingStateManagerImpl, a string and a CheckLocalPendingStateResp from the jsonrpc
 * response package, a different type from the one of the same name in the tse.v11 package. Run
 * gives all three to the manager's static $r8$lambda$lw4qhTb0rPrkQFMnBTvknupetRE.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.jsonrpc.resp.CheckLocalPendingStateResp;

public final class LocalPendingStateManagerImpl$$ExternalSyntheticLambda2 implements Runnable {
    private static int NetworkBridge = 1;
    private static int SyncClient;
    public final CheckLocalPendingStateResp f$2;
    public final String f$1;
    public final LocalPendingStateManagerImpl f$0;

    public LocalPendingStateManagerImpl$$ExternalSyntheticLambda2(LocalPendingStateManagerImpl localPendingStateManagerImpl, String str, CheckLocalPendingStateResp checkLocalPendingStateResp) {
        this.f$0 = localPendingStateManagerImpl;
        this.f$1 = str;
        this.f$2 = checkLocalPendingStateResp;
    }

    @Override
    public final void run() {
        int i = 2 % 2;
        int i2 = SyncClient + 123;
        NetworkBridge = i2 % 128;
        int i3 = i2 % 2;
        LocalPendingStateManagerImpl localPendingStateManagerImpl = this.f$0;
        // SyncClient is never written here, so i2 is 0 + 123 = 123 and i3 is 1. The call after
        // this block runs.
        if (i3 == 0) {
            LocalPendingStateManagerImpl.$r8$lambda$lw4qhTb0rPrkQFMnBTvknupetRE(localPendingStateManagerImpl, this.f$1, this.f$2);
            ((Object) null).hashCode();
            throw null;
        }
        LocalPendingStateManagerImpl.$r8$lambda$lw4qhTb0rPrkQFMnBTvknupetRE(localPendingStateManagerImpl, this.f$1, this.f$2);
    }
}
