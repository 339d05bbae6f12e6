package ee.talrolor.smartid.manager.impl;

import ee.talrolor.tse.v11.inter.dto.TseError;

/**
 * Runnable that hands a string and a TseError to the LocalPendingStateManagerImpl$5 instance's
 * reportError.
 */
public final /* synthetic */ class LocalPendingStateManagerImpl$5$$ExternalSyntheticLambda0 implements Runnable {
    // Obfuscation counters that drive the branch parity below.
    private static int toggle = 1;
    private static int counter;
    public final /* synthetic */ LocalPendingStateManagerImpl$5 f$0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ TseError f$2;

    public /* synthetic */ LocalPendingStateManagerImpl$5$$ExternalSyntheticLambda0(LocalPendingStateManagerImpl$5 localPendingStateManagerImpl$5, String str, TseError tseError) {
        this.f$0 = localPendingStateManagerImpl$5;
        this.f$1 = str;
        this.f$2 = tseError;
    }

    @Override
    public final void run() {
        int i = 2 % 2;
        int next = toggle + 11;
        counter = next % 128;
        int parity = next % 2;
        this.f$0.reportError(this.f$1, this.f$2);
        // toggle starts at 1 and is only ever given odd values, so counter is always even here and
        // next2 is always odd. The throw below is therefore never reached.
        int next2 = counter + 7;
        toggle = next2 % 128;
        if (next2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }
}
