/*
 * Runnable that captures a LocalPendingStateManagerImpl and a string, and when run hands both to a
 * static method of that manager class.
 */
package ee.talrolor.smartid.manager.impl;

public final /* synthetic */ class LocalPendingStateManagerImpl$$ExternalSyntheticLambda7 implements Runnable {
    // Obfuscation counters that drive the branch parity below.
    private static int counter;
    private static int toggle = 1;
    public final /* synthetic */ LocalPendingStateManagerImpl f$0;
    public final /* synthetic */ String f$1;

    public /* synthetic */ LocalPendingStateManagerImpl$$ExternalSyntheticLambda7(LocalPendingStateManagerImpl localPendingStateManagerImpl, String str) {
        this.f$0 = localPendingStateManagerImpl;
        this.f$1 = str;
    }

    @Override
    public final void run() {
        int i = 2 % 2;
        // counter stays at its default 0 because this class never assigns it. So next is 55,
        // parity is 1 and the first branch runs, and the division after the call then yields 93.
        int next = counter + 55;
        toggle = next % 128;
        int parity = next % 2;
        LocalPendingStateManagerImpl impl = this.f$0;
        if (parity != 0) {
            LocalPendingStateManagerImpl.$r8$lambda$jv_zevF0Qzc6PHwDEWcOpbn0VI0(impl, this.f$1);
            int i3 = 93 / parity;
        } else {
            LocalPendingStateManagerImpl.$r8$lambda$jv_zevF0Qzc6PHwDEWcOpbn0VI0(impl, this.f$1);
        }
    }
}
