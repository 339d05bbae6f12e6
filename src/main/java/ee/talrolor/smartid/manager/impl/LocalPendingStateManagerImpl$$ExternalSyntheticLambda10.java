/*
 * Carries a LocalPendingStateManagerImpl, a string and an IOException, and on run forwards the
 * three in that order to the manager's static $r8$lambda$cdAVDIqFrydejeGFLNbVnJDMa2I.
 */
package ee.talrolor.smartid.manager.impl;

import java.io.IOException;

public final class LocalPendingStateManagerImpl$$ExternalSyntheticLambda10 implements Runnable {
    private static int NetworkBridge = 1;
    private static int SyncClient;
    public final IOException f$2;
    public final String f$1;
    public final LocalPendingStateManagerImpl f$0;

    public LocalPendingStateManagerImpl$$ExternalSyntheticLambda10(LocalPendingStateManagerImpl localPendingStateManagerImpl, String str, IOException iOException) {
        this.f$0 = localPendingStateManagerImpl;
        this.f$1 = str;
        this.f$2 = iOException;
    }

    @Override
    public final void run() {
        int i = 2 % 2;
        int i2 = SyncClient + 95;
        NetworkBridge = i2 % 128;
        int i3 = i2 % 2;
        LocalPendingStateManagerImpl.$r8$lambda$cdAVDIqFrydejeGFLNbVnJDMa2I(this.f$0, this.f$1, this.f$2);
        int i4 = SyncClient + 119;
        NetworkBridge = i4 % 128;
        // SyncClient keeps its default 0 because nothing here assigns it. So i4 is always 119,
        // which is odd, and run returns right after the call.
        if (i4 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }
}
