/*
 * Wraps a TransactionAndRPRequestManagerImpl instance and three Strings in a Runnable. Its run()
 * forwards them, in order, to the static $r8$lambda$fKHLmRNcVNuzxzfMtqknXKkwuy8.
 */
package ee.talrolor.smartid.manager.impl;

public final /* synthetic */ class TransactionAndRPRequestManagerImpl$$ExternalSyntheticLambda5 implements Runnable {
    // Counters that steer the branches in run()
    private static int seed = 1;
    private static int counter = 0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ String f$2;
    public final /* synthetic */ String f$3;
    public final /* synthetic */ TransactionAndRPRequestManagerImpl f$0;

    public /* synthetic */ TransactionAndRPRequestManagerImpl$$ExternalSyntheticLambda5(TransactionAndRPRequestManagerImpl transactionAndRPRequestManagerImpl, String str, String str2, String str3) {
        this.f$0 = transactionAndRPRequestManagerImpl;
        this.f$1 = str;
        this.f$2 = str2;
        this.f$3 = str3;
    }

    @Override
    public final void run() {
        int length = 2 % 2;
        // The two statics feed each other. First run: i is 52, so counter is 52; i2 is 159, so
        // seed becomes 31. seed stays odd, because odd plus 51 is even and even plus 107 is odd,
        // so the final check is skipped.
        int i = seed + 51;
        counter = i % 128;
        int length2 = i % 2;
        TransactionAndRPRequestManagerImpl.$r8$lambda$fKHLmRNcVNuzxzfMtqknXKkwuy8(this.f$0, this.f$1, this.f$2, this.f$3);
        int i2 = counter + 107;
        seed = i2 % 128;
        if (i2 % 2 == 0) {
            int length3 = 14 / 0;
        }
    }
}
