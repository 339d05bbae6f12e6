/*
 * Wraps a TransactionAndRPRequestManagerImpl instance, a String, a GetPendingOperationResult, a
 * GetTransactionResp and a second String in a Runnable. Its run() forwards all five, in field
 * order f$0 to f$4, to the static $r8$lambda$rv9Ja1br5Jvq3hGGeMr3jcTkNHs.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.jsonrpc.resp.GetTransactionResp;
import ee.talrolor.smartid.dto.jsonrpc.result.GetPendingOperationResult;

public final /* synthetic */ class TransactionAndRPRequestManagerImpl$$ExternalSyntheticLambda9 implements Runnable {
    // Counters that steer the branches in run()
    private static int counter = 0;
    /**
     * seed is read in run() but never assigned, so it stays 1.
     */
    private static int seed = 1;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ GetPendingOperationResult f$2;
    public final /* synthetic */ GetTransactionResp f$3;
    public final /* synthetic */ String f$4;
    public final /* synthetic */ TransactionAndRPRequestManagerImpl f$0;

    /**
     * The second String parameter becomes f$4 and is passed last, after both result objects, so
     * the argument order must match the static method's signature.
     */
    public /* synthetic */ TransactionAndRPRequestManagerImpl$$ExternalSyntheticLambda9(TransactionAndRPRequestManagerImpl transactionAndRPRequestManagerImpl, String str, GetPendingOperationResult getPendingOperationResult, GetTransactionResp getTransactionResp, String str2) {
        this.f$0 = transactionAndRPRequestManagerImpl;
        this.f$1 = str;
        this.f$2 = getPendingOperationResult;
        this.f$3 = getTransactionResp;
        this.f$4 = str2;
    }

    @Override
    public final void run() {
        int length = 2 % 2;
        // i is 6, which is even, so the first block is skipped and the second call runs. counter
        // becomes 6, then 14 after seed plus 13.
        int i = seed + 5;
        counter = i % 128;
        if (i % 2 != 0) {
            TransactionAndRPRequestManagerImpl.$r8$lambda$rv9Ja1br5Jvq3hGGeMr3jcTkNHs(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4);
            throw null;
        }
        TransactionAndRPRequestManagerImpl.$r8$lambda$rv9Ja1br5Jvq3hGGeMr3jcTkNHs(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4);
        int i2 = seed + 13;
        counter = i2 % 128;
        int length2 = i2 % 2;
    }
}
