/*
 * Wraps a TransactionAndRPRequestManagerImpl instance, four Strings and a
 * ConfirmTransactionListener in a Runnable. Its run() forwards all six, in field order f$0 to f$5,
 * to the static $r8$lambda$oKpn1xnIlQO6ok03_Spn6YDjeS0.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.inter.ConfirmTransactionListener;

public final /* synthetic */ class TransactionAndRPRequestManagerImpl$$ExternalSyntheticLambda3 implements Runnable {
    // Counters that steer the branches in run()
    private static int seed = 1;
    private static int counter = 0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ String f$2;
    public final /* synthetic */ String f$3;
    public final /* synthetic */ String f$4;
    public final /* synthetic */ ConfirmTransactionListener f$5;
    public final /* synthetic */ TransactionAndRPRequestManagerImpl f$0;

    /**
     * The constructor's parameter order is kept in the fields, so the listener always reaches the
     * static method as its sixth argument.
     */
    public /* synthetic */ TransactionAndRPRequestManagerImpl$$ExternalSyntheticLambda3(TransactionAndRPRequestManagerImpl transactionAndRPRequestManagerImpl, String str, String str2, String str3, String str4, ConfirmTransactionListener confirmTransactionListener) {
        this.f$0 = transactionAndRPRequestManagerImpl;
        this.f$1 = str;
        this.f$2 = str2;
        this.f$3 = str3;
        this.f$4 = str4;
        this.f$5 = confirmTransactionListener;
    }

    @Override
    public final void run() {
        int length = 2 % 2;
        // counter is never assigned in this class, so i is always 97, which is odd. seed is set to
        // 97, the check fails, and the second forwarding call runs; nothing else changes after it.
        int i = counter + 97;
        seed = i % 128;
        if (i % 2 == 0) {
            TransactionAndRPRequestManagerImpl.$r8$lambda$oKpn1xnIlQO6ok03_Spn6YDjeS0(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5);
            ((TransactionAndRPRequestManagerImpl$$ExternalSyntheticLambda3) null).hashCode();
            throw null;
        }
        TransactionAndRPRequestManagerImpl.$r8$lambda$oKpn1xnIlQO6ok03_Spn6YDjeS0(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5);
    }
}
