/*
 * Keeps a LocalPendingStateManagerImpl and one string, and when run passes both to the manager's
 * static $r8$lambda$IcCVuM_5i_SlEYwfP016_r4s8_I.
 */
package ee.talrolor.smartid.manager.impl;

public final class LocalPendingStateManagerImpl$$ExternalSyntheticLambda1 implements Runnable {
    private static int NetworkBridge = 1;
    private static int SyncClient = 0;
    public final String f$1;
    public final LocalPendingStateManagerImpl f$0;

    public LocalPendingStateManagerImpl$$ExternalSyntheticLambda1(LocalPendingStateManagerImpl localPendingStateManagerImpl, String str) {
        this.f$0 = localPendingStateManagerImpl;
        this.f$1 = str;
    }

    @Override
    public final void run() {
        int i = 2 % 2;
        int i2 = NetworkBridge + 109;
        SyncClient = i2 % 128;
        int i3 = i2 % 2;
        LocalPendingStateManagerImpl localPendingStateManagerImpl = this.f$0;
        // NetworkBridge is read but never assigned in this class, so i2 stays 1 + 109 = 110 and i3
        // is 0. Every run therefore takes the call after this block.
        if (i3 != 0) {
            LocalPendingStateManagerImpl.$r8$lambda$IcCVuM_5i_SlEYwfP016_r4s8_I(localPendingStateManagerImpl, this.f$1);
            ((Object) null).hashCode();
            throw null;
        }
        LocalPendingStateManagerImpl.$r8$lambda$IcCVuM_5i_SlEYwfP016_r4s8_I(localPendingStateManagerImpl, this.f$1);
    }
}
