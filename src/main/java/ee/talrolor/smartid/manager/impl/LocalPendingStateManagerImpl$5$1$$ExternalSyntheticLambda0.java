/*
 * Runnable that captures a LocalPendingStateManagerImpl$5$1 instance, a string and a TseError, and
 * when run passes them in that order to a static method of that class.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.tse.v11.inter.dto.TseError;

public final /* synthetic */ class LocalPendingStateManagerImpl$5$1$$ExternalSyntheticLambda0 implements Runnable {
    // Obfuscation counters that drive the branch parity below.
    private static int counter;
    private static int toggle = 1;
    public final /* synthetic */ LocalPendingStateManagerImpl$5$1 f$0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ TseError f$2;

    public /* synthetic */ LocalPendingStateManagerImpl$5$1$$ExternalSyntheticLambda0(LocalPendingStateManagerImpl$5$1 localPendingStateManagerImpl$5$1, String str, TseError tseError) {
        this.f$0 = localPendingStateManagerImpl$5$1;
        this.f$1 = str;
        this.f$2 = tseError;
    }

    @Override
    public final void run() {
        int i = 2 % 2;
        // This class writes only toggle, so counter stays 0: next is 39 and parity is 1, so the if
        // block is skipped and the final call runs with the same three values.
        int next = counter + 39;
        toggle = next % 128;
        int parity = next % 2;
        LocalPendingStateManagerImpl$5$1 outer = this.f$0;
        if (parity == 0) {
            LocalPendingStateManagerImpl$5$1.$r8$lambda$r7c0BGJ9xotAn11CLND1AqlU77Y(outer, this.f$1, this.f$2);
            throw null;
        }
        LocalPendingStateManagerImpl$5$1.$r8$lambda$r7c0BGJ9xotAn11CLND1AqlU77Y(outer, this.f$1, this.f$2);
    }
}
