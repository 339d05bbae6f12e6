/*
 * Stores a LocalPendingStateManagerImpl, a string and a NoSuchTseException, and on run gives the
 * three, in that order, to the manager's static $r8$lambda$HqP_uMLrUcouqChEeJNqxSq2zJ4.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.NoSuchTseException;

public final class LocalPendingStateManagerImpl$$ExternalSyntheticLambda15 implements Runnable {
    private static int NetworkBridge = 1;
    private static int SyncClient;
    public final NoSuchTseException f$2;
    public final String f$1;
    public final LocalPendingStateManagerImpl f$0;

    public LocalPendingStateManagerImpl$$ExternalSyntheticLambda15(LocalPendingStateManagerImpl localPendingStateManagerImpl, String str, NoSuchTseException noSuchTseException) {
        this.f$0 = localPendingStateManagerImpl;
        this.f$1 = str;
        this.f$2 = noSuchTseException;
    }

    @Override
    public final void run() {
        int i = 2 % 2;
        int i2 = SyncClient + 59;
        NetworkBridge = i2 % 128;
        // SyncClient is only read here and keeps its default 0, so i2 is 59 and the else call
        // runs. The later i4 is 11, also odd, so run then returns normally.
        if (i2 % 2 == 0) {
            LocalPendingStateManagerImpl.$r8$lambda$HqP_uMLrUcouqChEeJNqxSq2zJ4(this.f$0, this.f$1, this.f$2);
            int i3 = 9 / 0;
        } else {
            LocalPendingStateManagerImpl.$r8$lambda$HqP_uMLrUcouqChEeJNqxSq2zJ4(this.f$0, this.f$1, this.f$2);
        }
        int i4 = SyncClient + 11;
        NetworkBridge = i4 % 128;
        if (i4 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }
}
