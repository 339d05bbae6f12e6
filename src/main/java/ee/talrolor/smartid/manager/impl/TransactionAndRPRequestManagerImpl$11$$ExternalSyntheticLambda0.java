/*
 * Holds the cancel callback, request key, listener class and session key so the success notice can
 * be queued through notifyUI. When run, it passes them in the same order to
 * lambdaNotifyCancelSuccess.
 */
package ee.talrolor.smartid.manager.impl;

public final /* synthetic */ class TransactionAndRPRequestManagerImpl$11$$ExternalSyntheticLambda0 implements Runnable {
    public final /* synthetic */ TransactionAndRPRequestManagerImpl$11 f$0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ Class f$2;
    public final /* synthetic */ String f$3;

    public /* synthetic */ TransactionAndRPRequestManagerImpl$11$$ExternalSyntheticLambda0( TransactionAndRPRequestManagerImpl$11 callback,  String requestKey,  Class resultClass,  String sessionKey) {
        this.f$0 = callback;
        this.f$1 = requestKey;
        this.f$2 = resultClass;
        this.f$3 = sessionKey;
    }

    @Override
    public final void run() {
        TransactionAndRPRequestManagerImpl$11.lambdaNotifyCancelSuccess(this.f$0, this.f$1, this.f$2, this.f$3);
    }
}
