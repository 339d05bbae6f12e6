/*
 * Packages a TransactionAndRPRequestManagerImpl instance, a String and a GetTransactionResp into a
 * Runnable. Its run() hands all three, in that order, to the static
 * $r8$lambda$P9pV9TwA0EubZVNdP3lO9zmwKF0 on the manager class.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.jsonrpc.resp.GetTransactionResp;

public final /* synthetic */ class TransactionAndRPRequestManagerImpl$$ExternalSyntheticLambda1 implements Runnable {
    // Counters that steer the branches in run()
    private static int seed = 1;
    /**
     * Only counter is assigned in run(); seed keeps its starting value of 1 for the life of the
     * class.
     */
    private static int counter = 0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ GetTransactionResp f$2;
    public final /* synthetic */ TransactionAndRPRequestManagerImpl f$0;

    /**
     * Keeps the three arguments for later; every call to run() forwards these same stored values.
     */
    public /* synthetic */ TransactionAndRPRequestManagerImpl$$ExternalSyntheticLambda1(TransactionAndRPRequestManagerImpl transactionAndRPRequestManagerImpl, String str, GetTransactionResp getTransactionResp) {
        this.f$0 = transactionAndRPRequestManagerImpl;
        this.f$1 = str;
        this.f$2 = getTransactionResp;
    }

    @Override
    public final void run() {
        int length = 2 % 2;
        int i = seed + 117;
        // With seed fixed at 1, i is 118 and counter becomes 118; after the call, seed plus 105
        // gives 106, so counter ends at 106 on every run.
        counter = i % 128;
        int length2 = i % 2;
        TransactionAndRPRequestManagerImpl.$r8$lambda$P9pV9TwA0EubZVNdP3lO9zmwKF0(this.f$0, this.f$1, this.f$2);
        int i2 = seed + 105;
        counter = i2 % 128;
        int length3 = i2 % 2;
    }
}
