/*
 * Wraps a TransactionAndRPRequestManagerImpl instance and three Strings in a Runnable. Its run()
 * passes them, in order, to the static $r8$lambda$M6gihUl4ESU1TUItGi813ckIzEg.
 */
package ee.talrolor.smartid.manager.impl;

public final /* synthetic */ class TransactionAndRPRequestManagerImpl$$ExternalSyntheticLambda13 implements Runnable {
    // Counters that steer the branches in run()
    private static int counter = 0;
    /**
     * Only counter is written in run(), so seed stays at 1.
     */
    private static int seed = 1;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ String f$2;
    public final /* synthetic */ String f$3;
    public final /* synthetic */ TransactionAndRPRequestManagerImpl f$0;

    public /* synthetic */ TransactionAndRPRequestManagerImpl$$ExternalSyntheticLambda13(TransactionAndRPRequestManagerImpl transactionAndRPRequestManagerImpl, String str, String str2, String str3) {
        this.f$0 = transactionAndRPRequestManagerImpl;
        this.f$1 = str;
        this.f$2 = str2;
        this.f$3 = str3;
    }

    @Override
    public final void run() {
        int length = 2 % 2;
        // With seed at 1, i is 112, which is even, so the else branch makes the call; counter
        // becomes 112 and then, after adding 63 to seed, ends at 64 on every run.
        int i = seed + 111;
        counter = i % 128;
        if (i % 2 != 0) {
            TransactionAndRPRequestManagerImpl.$r8$lambda$M6gihUl4ESU1TUItGi813ckIzEg(this.f$0, this.f$1, this.f$2, this.f$3);
            int length2 = 33 / 0;
        } else {
            TransactionAndRPRequestManagerImpl.$r8$lambda$M6gihUl4ESU1TUItGi813ckIzEg(this.f$0, this.f$1, this.f$2, this.f$3);
        }
        int i2 = seed + 63;
        counter = i2 % 128;
        int length3 = i2 % 2;
    }
}
