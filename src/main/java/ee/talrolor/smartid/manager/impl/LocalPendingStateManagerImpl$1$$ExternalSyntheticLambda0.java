/*
 * Runnable that captures a LocalPendingStateManagerImpl$1 listener, a pending key string and a
 * TseError, and when run forwards them to that listener's static bridge, which calls its
 * dispatchFailure.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.tse.v11.inter.dto.TseError;

public final /* synthetic */ class LocalPendingStateManagerImpl$1$$ExternalSyntheticLambda0 implements Runnable {
    // Obfuscation counters that drive the branch parity below.
    private static int counter;
    private static int toggle = 1;
    public final /* synthetic */ LocalPendingStateManagerImpl$1 f$0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ TseError f$2;

    public /* synthetic */ LocalPendingStateManagerImpl$1$$ExternalSyntheticLambda0(LocalPendingStateManagerImpl$1 localPendingStateManagerImpl$1, String str, TseError tseError) {
        this.f$0 = localPendingStateManagerImpl$1;
        this.f$1 = str;
        this.f$2 = tseError;
    }

    @Override
    public final void run() {
        int i = 2 % 2;
        // counter is never assigned in this class, so it stays 0. Then next is 19 and parity is 1,
        // so control skips the if block and makes the call at the end.
        int next = counter + 19;
        toggle = next % 128;
        int parity = next % 2;
        LocalPendingStateManagerImpl$1 outer = this.f$0;
        if (parity == 0) {
            LocalPendingStateManagerImpl$1.$r8$lambda$SUYY4_Nstx7WPQqRXUPKd5FsuHo(outer, this.f$1, this.f$2);
            throw null;
        }
        LocalPendingStateManagerImpl$1.$r8$lambda$SUYY4_Nstx7WPQqRXUPKd5FsuHo(outer, this.f$1, this.f$2);
    }
}
