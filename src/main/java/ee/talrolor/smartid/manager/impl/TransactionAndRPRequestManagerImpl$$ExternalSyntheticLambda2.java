/*
 * Wraps a TransactionAndRPRequestManagerImpl instance and three Strings in a Runnable. Its run()
 * forwards them, in order, to the static $r8$lambda$pSqqwpTmsPRwUmhuOKqFZ5RmFlc.
 */
package ee.talrolor.smartid.manager.impl;

public final /* synthetic */ class TransactionAndRPRequestManagerImpl$$ExternalSyntheticLambda2 implements Runnable {
    // Counters that steer the branches in run()
    private static int seed = 1;
    private static int counter = 0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ String f$2;
    public final /* synthetic */ String f$3;
    public final /* synthetic */ TransactionAndRPRequestManagerImpl f$0;

    public /* synthetic */ TransactionAndRPRequestManagerImpl$$ExternalSyntheticLambda2(TransactionAndRPRequestManagerImpl transactionAndRPRequestManagerImpl, String str, String str2, String str3) {
        this.f$0 = transactionAndRPRequestManagerImpl;
        this.f$1 = str;
        this.f$2 = str2;
        this.f$3 = str3;
    }

    @Override
    public final void run() {
        int length = 2 % 2;
        // seed is never assigned, so i is 34 and counter becomes 34. After the call, i3 is 102,
        // which is even, so run() ends with counter at 102.
        int i = seed + 33;
        counter = i % 128;
        int length2 = i % 2;
        TransactionAndRPRequestManagerImpl.$r8$lambda$pSqqwpTmsPRwUmhuOKqFZ5RmFlc(this.f$0, this.f$1, this.f$2, this.f$3);
        int i3 = seed + 101;
        counter = i3 % 128;
        if (i3 % 2 != 0) {
            int length3 = 39 / 0;
        }
    }
}
