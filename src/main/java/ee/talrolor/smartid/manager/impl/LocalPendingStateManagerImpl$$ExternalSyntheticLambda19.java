/*
 * Carries a LocalPendingStateManagerImpl, a CheckLocalPendingStateListener, a string and an
 * IOException. Running it passes them in that order, listener before string, to the manager's
 * static $r8$lambda$nf8VKUcyJP8YwncBAOL17qjF2Ys.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.inter.CheckLocalPendingStateListener;

import java.io.IOException;

public final class LocalPendingStateManagerImpl$$ExternalSyntheticLambda19 implements Runnable {
    private static int NetworkBridge;
    private static int SyncClient = 1;
    public final IOException f$3;
    public final CheckLocalPendingStateListener f$1;
    public final String f$2;
    public final LocalPendingStateManagerImpl f$0;

    public LocalPendingStateManagerImpl$$ExternalSyntheticLambda19(LocalPendingStateManagerImpl localPendingStateManagerImpl, CheckLocalPendingStateListener checkLocalPendingStateListener, String str, IOException iOException) {
        this.f$0 = localPendingStateManagerImpl;
        this.f$1 = checkLocalPendingStateListener;
        this.f$2 = str;
        this.f$3 = iOException;
    }

    @Override
    public final void run() {
        int i = 2 % 2;
        int i2 = SyncClient + 81;
        NetworkBridge = i2 % 128;
        int i3 = i2 % 2;
        // The call runs on every invocation. The counter steps around it only rewrite
        // NetworkBridge, to 82 and then 12, given SyncClient's fixed value of 1.
        LocalPendingStateManagerImpl.$r8$lambda$nf8VKUcyJP8YwncBAOL17qjF2Ys(this.f$0, this.f$1, this.f$2, this.f$3);
        int i4 = SyncClient + 11;
        NetworkBridge = i4 % 128;
        int i5 = i4 % 2;
    }
}
