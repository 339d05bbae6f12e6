/*
 * Wraps a TransactionAndRPRequestManagerImpl instance, a String, a Class and a
 * VerifyTransactionVerificationCodeResp in a Runnable. Its run() forwards all four, in that order,
 * to the static $r8$lambda$5KNBAn0ovEbP7NG7iuFfWeaQ9vk.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.jsonrpc.resp.VerifyTransactionVerificationCodeResp;

public final /* synthetic */ class TransactionAndRPRequestManagerImpl$$ExternalSyntheticLambda11 implements Runnable {
    // Counters that steer the branches in run()
    private static int seed = 1;
    /**
     * Both sums in run() read counter but nothing assigns it, so it stays 0 and the parity checks
     * see the same values on every call.
     */
    private static int counter = 0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ Class f$2;
    public final /* synthetic */ VerifyTransactionVerificationCodeResp f$3;
    public final /* synthetic */ TransactionAndRPRequestManagerImpl f$0;

    /**
     * Fields are set in the same order in which run() passes them on; the Class argument is
     * forwarded as given.
     */
    public /* synthetic */ TransactionAndRPRequestManagerImpl$$ExternalSyntheticLambda11(TransactionAndRPRequestManagerImpl transactionAndRPRequestManagerImpl, String str, Class cls, VerifyTransactionVerificationCodeResp verifyTransactionVerificationCodeResp) {
        this.f$0 = transactionAndRPRequestManagerImpl;
        this.f$1 = str;
        this.f$2 = cls;
        this.f$3 = verifyTransactionVerificationCodeResp;
    }

    @Override
    public final void run() {
        int length = 2 % 2;
        // i is always 85, which is odd, so the first block is skipped and seed is set to 85.
        // Later, 0 plus 81 gives 81, also odd, so run() returns right after the forwarding call.
        int i = counter + 85;
        seed = i % 128;
        if (i % 2 == 0) {
            TransactionAndRPRequestManagerImpl.$r8$lambda$5KNBAn0ovEbP7NG7iuFfWeaQ9vk(this.f$0, this.f$1, this.f$2, this.f$3);
            ((TransactionAndRPRequestManagerImpl$$ExternalSyntheticLambda11) null).hashCode();
            throw null;
        }
        TransactionAndRPRequestManagerImpl.$r8$lambda$5KNBAn0ovEbP7NG7iuFfWeaQ9vk(this.f$0, this.f$1, this.f$2, this.f$3);
        int i2 = counter + 81;
        seed = i2 % 128;
        if (i2 % 2 == 0) {
            int length2 = 15 / 0;
        }
    }
}
