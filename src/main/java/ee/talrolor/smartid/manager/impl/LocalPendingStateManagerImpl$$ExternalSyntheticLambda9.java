/*
 * Runnable that captures a LocalPendingStateManagerImpl and two strings, and when run passes them
 * to a static method of the manager class, stepping two shared counters around the call.
 */
package ee.talrolor.smartid.manager.impl;

public final /* synthetic */ class LocalPendingStateManagerImpl$$ExternalSyntheticLambda9 implements Runnable {
    // Obfuscation counters that drive the branch parity below.
    private static int counter;
    private static int toggle = 1;
    public final /* synthetic */ LocalPendingStateManagerImpl f$0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ String f$2;

    public /* synthetic */ LocalPendingStateManagerImpl$$ExternalSyntheticLambda9(LocalPendingStateManagerImpl localPendingStateManagerImpl, String str, String str2) {
        this.f$0 = localPendingStateManagerImpl;
        this.f$1 = str;
        this.f$2 = str2;
    }

    @Override
    public final void run() {
        int i = 2 % 2;
        int next = counter + 57;
        toggle = next % 128;
        int parity = next % 2;
        LocalPendingStateManagerImpl.$r8$lambda$PPtIMHeRy5VRNydVYnHjlQq6n5w(this.f$0, this.f$1, this.f$2);
        // Here counter is updated from toggle. On a first run toggle is 57, next2 is 134 and
        // counter becomes 6, so the next run starts from 6.
        int next2 = toggle + 77;
        counter = next2 % 128;
        int parity2 = next2 % 2;
    }
}
