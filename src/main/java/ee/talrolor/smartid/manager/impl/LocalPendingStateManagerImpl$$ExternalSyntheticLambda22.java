/*
 * Holds a LocalPendingStateManagerImpl and two strings, and run passes them in field order to the
 * manager's static $r8$lambda$QgNwQr72e_gZ0TJmrloDTUBD5ck.
 */
package ee.talrolor.smartid.manager.impl;

public final class LocalPendingStateManagerImpl$$ExternalSyntheticLambda22 implements Runnable {
    private static int NetworkBridge = 1;
    private static int SyncClient = 0;
    public final String f$1;
    public final String f$2;
    public final LocalPendingStateManagerImpl f$0;

    public LocalPendingStateManagerImpl$$ExternalSyntheticLambda22(LocalPendingStateManagerImpl localPendingStateManagerImpl, String str, String str2) {
        this.f$0 = localPendingStateManagerImpl;
        this.f$1 = str;
        this.f$2 = str2;
    }

    @Override
    public final void run() {
        int i = 2 % 2;
        int i2 = SyncClient + 15;
        NetworkBridge = i2 % 128;
        // SyncClient starts at 0 and stays even: even plus 15 is odd, so the lower call runs, and
        // odd plus 25 is even again. For example, 0 gives 15 then 40, and 40 gives 55 then 80.
        if (i2 % 2 == 0) {
            LocalPendingStateManagerImpl.$r8$lambda$QgNwQr72e_gZ0TJmrloDTUBD5ck(this.f$0, this.f$1, this.f$2);
            throw null;
        }
        LocalPendingStateManagerImpl.$r8$lambda$QgNwQr72e_gZ0TJmrloDTUBD5ck(this.f$0, this.f$1, this.f$2);
        int i3 = NetworkBridge + 25;
        SyncClient = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 69 / 0;
        }
    }
}
