/*
 * Wraps a TransactionAndRPRequestManagerImpl instance and three Strings in a Runnable. Its run()
 * forwards them, in field order f$0 to f$3, to the static $r8$lambda$UKQ6K1BVpjDXryb5vSWH2F_uubg.
 */
package ee.talrolor.smartid.manager.impl;

public final /* synthetic */ class TransactionAndRPRequestManagerImpl$$ExternalSyntheticLambda10 implements Runnable {
    // Counters that steer the branches in run()
    private static int seed = 1;
    private static int counter = 0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ String f$2;
    public final /* synthetic */ String f$3;
    public final /* synthetic */ TransactionAndRPRequestManagerImpl f$0;

    public /* synthetic */ TransactionAndRPRequestManagerImpl$$ExternalSyntheticLambda10(TransactionAndRPRequestManagerImpl transactionAndRPRequestManagerImpl, String str, String str2, String str3) {
        this.f$0 = transactionAndRPRequestManagerImpl;
        this.f$1 = str;
        this.f$2 = str2;
        this.f$3 = str3;
    }

    @Override
    public final void run() {
        int length = 2 % 2;
        // counter starts at 0 and each run leaves it even: an even value plus 41 is odd, mod 128
        // keeps the parity so seed is odd, and seed plus 7 is even again. First run: i is 41, seed
        // becomes 41, the check fails and the second call runs, then counter becomes 48.
        int i = counter + 41;
        seed = i % 128;
        if (i % 2 == 0) {
            TransactionAndRPRequestManagerImpl.$r8$lambda$UKQ6K1BVpjDXryb5vSWH2F_uubg(this.f$0, this.f$1, this.f$2, this.f$3);
            ((TransactionAndRPRequestManagerImpl$$ExternalSyntheticLambda10) null).hashCode();
            throw null;
        }
        TransactionAndRPRequestManagerImpl.$r8$lambda$UKQ6K1BVpjDXryb5vSWH2F_uubg(this.f$0, this.f$1, this.f$2, this.f$3);
        int i2 = seed + 7;
        counter = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }
}
