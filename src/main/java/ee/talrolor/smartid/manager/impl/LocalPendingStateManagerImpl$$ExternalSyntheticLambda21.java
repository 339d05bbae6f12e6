/*
 * Stores a LocalPendingStateManagerImpl, a string and an AddAccountResp, and when run passes the
 * three in that order to the manager's static $r8$lambda$a_okHu_z5BjIwutTl8W2Vio9WKE.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.jsonrpc.resp.AddAccountResp;

public final class LocalPendingStateManagerImpl$$ExternalSyntheticLambda21 implements Runnable {
    private static int NetworkBridge = 1;
    private static int SyncClient;
    public final AddAccountResp f$2;
    public final String f$1;
    public final LocalPendingStateManagerImpl f$0;

    public LocalPendingStateManagerImpl$$ExternalSyntheticLambda21(LocalPendingStateManagerImpl localPendingStateManagerImpl, String str, AddAccountResp addAccountResp) {
        this.f$0 = localPendingStateManagerImpl;
        this.f$1 = str;
        this.f$2 = addAccountResp;
    }

    @Override
    public final void run() {
        int i = 2 % 2;
        int i2 = SyncClient + 125;
        NetworkBridge = i2 % 128;
        int i3 = i2 % 2;
        LocalPendingStateManagerImpl.$r8$lambda$a_okHu_z5BjIwutTl8W2Vio9WKE(this.f$0, this.f$1, this.f$2);
        int i4 = SyncClient + 55;
        NetworkBridge = i4 % 128;
        // SyncClient is only read here and stays 0, so i4 is 55, which is odd, and run returns
        // normally after the call.
        if (i4 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }
}
