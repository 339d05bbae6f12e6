/*
 * Wraps a TransactionAndRPRequestManagerImpl instance, a String and a GetTransactionResp in a
 * Runnable. Its run() forwards them, in that order, to the static
 * $r8$lambda$66sbEh8r_5n5LF2LINVM7Aq0tUs.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.jsonrpc.resp.GetTransactionResp;

public final /* synthetic */ class TransactionAndRPRequestManagerImpl$$ExternalSyntheticLambda4 implements Runnable {
    // Counters that steer the branches in run()
    private static int counter = 0;
    /**
     * run() writes only seed; counter stays 0.
     */
    private static int seed = 1;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ GetTransactionResp f$2;
    public final /* synthetic */ TransactionAndRPRequestManagerImpl f$0;

    public /* synthetic */ TransactionAndRPRequestManagerImpl$$ExternalSyntheticLambda4(TransactionAndRPRequestManagerImpl transactionAndRPRequestManagerImpl, String str, GetTransactionResp getTransactionResp) {
        this.f$0 = transactionAndRPRequestManagerImpl;
        this.f$1 = str;
        this.f$2 = getTransactionResp;
    }

    @Override
    public final void run() {
        int length = 2 % 2;
        // With counter at 0, i is 117 and seed becomes 117. length2 is 1, so the branch is skipped
        // and the final call runs.
        int i = counter + 117;
        seed = i % 128;
        int length2 = i % 2;
        // Both calls below use this local copy of f$0 instead of reading the field again.
        TransactionAndRPRequestManagerImpl transactionAndRPRequestManagerImpl = this.f$0;
        if (length2 == 0) {
            TransactionAndRPRequestManagerImpl.$r8$lambda$66sbEh8r_5n5LF2LINVM7Aq0tUs(transactionAndRPRequestManagerImpl, this.f$1, this.f$2);
            ((TransactionAndRPRequestManagerImpl$$ExternalSyntheticLambda4) null).hashCode();
            throw null;
        }
        TransactionAndRPRequestManagerImpl.$r8$lambda$66sbEh8r_5n5LF2LINVM7Aq0tUs(transactionAndRPRequestManagerImpl, this.f$1, this.f$2);
    }
}
