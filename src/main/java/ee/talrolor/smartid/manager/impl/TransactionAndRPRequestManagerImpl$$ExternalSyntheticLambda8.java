/*
 * Wraps a TransactionAndRPRequestManagerImpl instance, two Strings and a GetTransactionResp in a
 * Runnable. Its run() forwards all four, in that order, to the static
 * $r8$lambda$UAOn10AYqNhnwY2danWbNXs_FeY.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.jsonrpc.resp.GetTransactionResp;

public final /* synthetic */ class TransactionAndRPRequestManagerImpl$$ExternalSyntheticLambda8 implements Runnable {
    // Counters that steer the branches in run()
    private static int seed = 1;
    /**
     * Only counter is written in run(); seed keeps its initial 1, so both sums below always give
     * the same result.
     */
    private static int counter = 0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ String f$2;
    public final /* synthetic */ GetTransactionResp f$3;
    public final /* synthetic */ TransactionAndRPRequestManagerImpl f$0;

    public /* synthetic */ TransactionAndRPRequestManagerImpl$$ExternalSyntheticLambda8(TransactionAndRPRequestManagerImpl transactionAndRPRequestManagerImpl, String str, String str2, GetTransactionResp getTransactionResp) {
        this.f$0 = transactionAndRPRequestManagerImpl;
        this.f$1 = str;
        this.f$2 = str2;
        this.f$3 = getTransactionResp;
    }

    @Override
    public final void run() {
        int length = 2 % 2;
        // i is 8, which is even, so the first block is skipped and the second call runs. counter
        // becomes 8, and after the call seed plus 19 sets it to 20.
        int i = seed + 7;
        counter = i % 128;
        if (i % 2 != 0) {
            TransactionAndRPRequestManagerImpl.$r8$lambda$UAOn10AYqNhnwY2danWbNXs_FeY(this.f$0, this.f$1, this.f$2, this.f$3);
            throw null;
        }
        TransactionAndRPRequestManagerImpl.$r8$lambda$UAOn10AYqNhnwY2danWbNXs_FeY(this.f$0, this.f$1, this.f$2, this.f$3);
        int i2 = seed + 19;
        counter = i2 % 128;
        int length2 = i2 % 2;
    }
}
