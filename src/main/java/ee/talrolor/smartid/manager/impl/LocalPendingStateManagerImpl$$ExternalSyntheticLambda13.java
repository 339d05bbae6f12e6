/*
 * Captures a LocalPendingStateManagerImpl and three strings, and when run passes them in field
 * order f$0 to f$3 to the manager's static $r8$lambda$OqGKP6ULLjFKzcyhcIkAglnllLg.
 */
package ee.talrolor.smartid.manager.impl;

public final class LocalPendingStateManagerImpl$$ExternalSyntheticLambda13 implements Runnable {
    private static int NetworkBridge;
    private static int SyncClient = 1;
    public final String f$1;
    public final String f$2;
    public final String f$3;
    public final LocalPendingStateManagerImpl f$0;

    public LocalPendingStateManagerImpl$$ExternalSyntheticLambda13(LocalPendingStateManagerImpl localPendingStateManagerImpl, String str, String str2, String str3) {
        this.f$0 = localPendingStateManagerImpl;
        this.f$1 = str;
        this.f$2 = str2;
        this.f$3 = str3;
    }

    @Override
    public final void run() {
        int i = 2 % 2;
        int i2 = SyncClient + 19;
        NetworkBridge = i2 % 128;
        int i3 = i2 % 2;
        LocalPendingStateManagerImpl localPendingStateManagerImpl = this.f$0;
        // SyncClient starts at 1 and is never written in this class. So i2 is always 1 + 19 = 20,
        // i3 is 0, and the call after this block is the one made.
        if (i3 != 0) {
            LocalPendingStateManagerImpl.$r8$lambda$OqGKP6ULLjFKzcyhcIkAglnllLg(localPendingStateManagerImpl, this.f$1, this.f$2, this.f$3);
            ((Object) null).hashCode();
            throw null;
        }
        LocalPendingStateManagerImpl.$r8$lambda$OqGKP6ULLjFKzcyhcIkAglnllLg(localPendingStateManagerImpl, this.f$1, this.f$2, this.f$3);
    }
}
