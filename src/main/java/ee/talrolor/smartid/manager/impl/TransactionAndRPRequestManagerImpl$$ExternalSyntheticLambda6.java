/*
 * Wraps a TransactionAndRPRequestManagerImpl instance and three Strings in a Runnable. Its run()
 * passes them, in order, to the static $r8$lambda$YTfP_rbZnyWJSlgNj3CNkzC1vZM.
 */
package ee.talrolor.smartid.manager.impl;

public final /* synthetic */ class TransactionAndRPRequestManagerImpl$$ExternalSyntheticLambda6 implements Runnable {
    // Counters that steer the branches in run()
    private static int seed = 1;
    private static int counter = 0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ String f$2;
    public final /* synthetic */ String f$3;
    public final /* synthetic */ TransactionAndRPRequestManagerImpl f$0;

    public /* synthetic */ TransactionAndRPRequestManagerImpl$$ExternalSyntheticLambda6(TransactionAndRPRequestManagerImpl transactionAndRPRequestManagerImpl, String str, String str2, String str3) {
        this.f$0 = transactionAndRPRequestManagerImpl;
        this.f$1 = str;
        this.f$2 = str2;
        this.f$3 = str3;
    }

    @Override
    public final void run() {
        int length = 2 % 2;
        // First run: i is 125, which is odd, so seed becomes 125 and the second call runs. Then i2
        // is 226, so counter becomes 98. counter stays even across runs, because even plus 125
        // makes seed odd and odd plus 101 is even.
        int i = counter + 125;
        seed = i % 128;
        if (i % 2 == 0) {
            TransactionAndRPRequestManagerImpl.$r8$lambda$YTfP_rbZnyWJSlgNj3CNkzC1vZM(this.f$0, this.f$1, this.f$2, this.f$3);
            ((TransactionAndRPRequestManagerImpl$$ExternalSyntheticLambda6) null).hashCode();
            throw null;
        }
        TransactionAndRPRequestManagerImpl.$r8$lambda$YTfP_rbZnyWJSlgNj3CNkzC1vZM(this.f$0, this.f$1, this.f$2, this.f$3);
        int i2 = seed + 101;
        counter = i2 % 128;
        int length2 = i2 % 2;
    }
}
