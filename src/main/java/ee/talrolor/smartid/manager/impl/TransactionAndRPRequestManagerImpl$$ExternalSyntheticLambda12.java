/*
 * Wraps a TransactionAndRPRequestManagerImpl instance and two Strings in a Runnable. Its run()
 * forwards them, in that order, to the static $r8$lambda$i4gla72iXYck7JdjIjAq0jd9QNo.
 */
package ee.talrolor.smartid.manager.impl;

public final /* synthetic */ class TransactionAndRPRequestManagerImpl$$ExternalSyntheticLambda12 implements Runnable {
    // Counters that steer the branches in run()
    private static int seed = 1;
    private static int counter = 0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ String f$2;
    public final /* synthetic */ TransactionAndRPRequestManagerImpl f$0;

    public /* synthetic */ TransactionAndRPRequestManagerImpl$$ExternalSyntheticLambda12(TransactionAndRPRequestManagerImpl transactionAndRPRequestManagerImpl, String str, String str2) {
        this.f$0 = transactionAndRPRequestManagerImpl;
        this.f$1 = str;
        this.f$2 = str2;
    }

    @Override
    public final void run() {
        int length = 2 % 2;
        // counter is never assigned here, so i is 21 and seed becomes 21 on each run; afterwards
        // i2 is 115, odd, so run() returns after the forwarding call.
        int i = counter + 21;
        seed = i % 128;
        int length2 = i % 2;
        TransactionAndRPRequestManagerImpl.$r8$lambda$i4gla72iXYck7JdjIjAq0jd9QNo(this.f$0, this.f$1, this.f$2);
        int i2 = counter + 115;
        seed = i2 % 128;
        if (i2 % 2 == 0) {
            int length3 = 30 / 0;
        }
    }
}
