/*
 * Pairs a LocalPendingStateManagerImpl with one string, and when run calls the manager's static
 * $r8$lambda$yAi7la95bXOpivmmxwAyqtNF_bY with both.
 */
package ee.talrolor.smartid.manager.impl;

public final class LocalPendingStateManagerImpl$$ExternalSyntheticLambda11 implements Runnable {
    private static int NetworkBridge = 1;
    private static int SyncClient;
    public final String f$1;
    public final LocalPendingStateManagerImpl f$0;

    public LocalPendingStateManagerImpl$$ExternalSyntheticLambda11(LocalPendingStateManagerImpl localPendingStateManagerImpl, String str) {
        this.f$0 = localPendingStateManagerImpl;
        this.f$1 = str;
    }

    @Override
    public final void run() {
        int i = 2 % 2;
        int i2 = SyncClient + 9;
        NetworkBridge = i2 % 128;
        // SyncClient is never assigned here and stays 0, so i2 is 9 and the later i3 is 19. Both
        // are odd, so the lower call runs and run returns normally.
        if (i2 % 2 == 0) {
            LocalPendingStateManagerImpl.$r8$lambda$yAi7la95bXOpivmmxwAyqtNF_bY(this.f$0, this.f$1);
            ((Object) null).hashCode();
            throw null;
        }
        LocalPendingStateManagerImpl.$r8$lambda$yAi7la95bXOpivmmxwAyqtNF_bY(this.f$0, this.f$1);
        int i3 = SyncClient + 19;
        NetworkBridge = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 20 / 0;
        }
    }
}
