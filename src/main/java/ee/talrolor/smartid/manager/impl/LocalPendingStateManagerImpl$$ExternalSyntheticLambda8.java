/*
 * Runnable that captures a LocalPendingStateManagerImpl, a string and a ServiceListener, and when
 * run passes them in that order to a static method of the manager class.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.inter.ServiceListener;

public final /* synthetic */ class LocalPendingStateManagerImpl$$ExternalSyntheticLambda8 implements Runnable {
    // Obfuscation counters that drive the branch parity below.
    private static int counter;
    private static int toggle = 1;
    public final /* synthetic */ LocalPendingStateManagerImpl f$0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ ServiceListener f$2;

    public /* synthetic */ LocalPendingStateManagerImpl$$ExternalSyntheticLambda8(LocalPendingStateManagerImpl localPendingStateManagerImpl, String str, ServiceListener serviceListener) {
        this.f$0 = localPendingStateManagerImpl;
        this.f$1 = str;
        this.f$2 = serviceListener;
    }

    @Override
    public final void run() {
        int i = 2 % 2;
        // counter stays at 0 because this class only writes toggle. So next is 39 and parity is 1,
        // the if block is skipped, and control reaches the call after it with the same three
        // arguments.
        int next = counter + 39;
        toggle = next % 128;
        int parity = next % 2;
        LocalPendingStateManagerImpl impl = this.f$0;
        if (parity == 0) {
            LocalPendingStateManagerImpl.$r8$lambda$mXxzdAiGcrotPtFCk5_Mz_2IaUY(impl, this.f$1, this.f$2);
            throw null;
        }
        LocalPendingStateManagerImpl.$r8$lambda$mXxzdAiGcrotPtFCk5_Mz_2IaUY(impl, this.f$1, this.f$2);
    }
}
