/*
 * Wraps a TransactionAndRPRequestManagerImpl instance, two Strings and a DeviceLinkParams in a
 * Runnable. Its run() forwards them, in that order, to the static
 * $r8$lambda$5UN6pbxkB5y_EAfZ4jASe3Szp60.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.DeviceLinkParams;

public final /* synthetic */ class TransactionAndRPRequestManagerImpl$$ExternalSyntheticLambda14 implements Runnable {
    // Counters that steer the branches in run()
    private static int counter = 0;
    /**
     * seed is read twice in run() but never assigned, so it stays 1.
     */
    private static int seed = 1;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ String f$2;
    public final /* synthetic */ DeviceLinkParams f$3;
    public final /* synthetic */ TransactionAndRPRequestManagerImpl f$0;

    public /* synthetic */ TransactionAndRPRequestManagerImpl$$ExternalSyntheticLambda14(TransactionAndRPRequestManagerImpl transactionAndRPRequestManagerImpl, String str, String str2, DeviceLinkParams deviceLinkParams) {
        // Each field receives the argument in the same position the forwarding call later uses.
        this.f$0 = transactionAndRPRequestManagerImpl;
        this.f$1 = str;
        this.f$2 = str2;
        this.f$3 = deviceLinkParams;
    }

    @Override
    public final void run() {
        int length = 2 % 2;
        // i is 1 plus 55, which is 56 and even, so the first block is skipped and the second call
        // runs. counter becomes 56, then seed plus 109 gives 110.
        int i = seed + 55;
        counter = i % 128;
        if (i % 2 != 0) {
            TransactionAndRPRequestManagerImpl.$r8$lambda$5UN6pbxkB5y_EAfZ4jASe3Szp60(this.f$0, this.f$1, this.f$2, this.f$3);
            ((TransactionAndRPRequestManagerImpl$$ExternalSyntheticLambda14) null).hashCode();
            throw null;
        }
        TransactionAndRPRequestManagerImpl.$r8$lambda$5UN6pbxkB5y_EAfZ4jASe3Szp60(this.f$0, this.f$1, this.f$2, this.f$3);
        int i2 = seed + 109;
        counter = i2 % 128;
        int length2 = i2 % 2;
    }
}
