/*
 * Handles the reply to a transaction-cancel RPC. On success it gives the callback manager's
 * notifyUI a Runnable. When that Runnable runs, it looks up the listener of the caller-supplied
 * class under requestKey and, if one exists, sends a CancelTransactionResp built from requestKey
 * and sessionKey. On failure that same listener class gets a SmartIdError through notifyErrorToUI.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCError;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.dto.jsonrpc.resp.CancelTransactionResp;
import ee.talrolor.smartid.dto.jsonrpc.result.CancelTransactionResult;
import ee.talrolor.smartid.inter.CancelTransactionListener;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.network.RPCCallbackNonUIThread;
import ee.talrolor.smartid.util.Util;

import unnamed.RequestLock;
import unnamed.ResponseHolder;

class TransactionAndRPRequestManagerImpl$11 extends RPCCallbackNonUIThread<RPCResponse<CancelTransactionResult>> {

    /** Request key. */
    private String requestKey;

    /** Callback listener class. */
    private Class resultClass;

    /**
     * Transaction session key copied into the success response.
     */
    private String sessionKey;

    /**
     * Owning manager, used only through its static accessors for service access and error context.
     */
    private TransactionAndRPRequestManagerImpl manager;

    /**
     * Constructor.
     *
     * @param rpRequest   RPCRequest.
     * @param requestKey  Request key.
     * @param resultClass Callback listener class.
     */
    TransactionAndRPRequestManagerImpl$11(TransactionAndRPRequestManagerImpl manager1, RPCRequest rpRequest, ServiceAccess serviceAccess, String requestKey, Class resultClass, String sessionKey) {
        super(rpRequest, serviceAccess);
        this.requestKey = requestKey;
        this.resultClass = resultClass;
        this.sessionKey = sessionKey;

        manager = manager1;
    }

    @Override
    public boolean onValidate(RequestLock<RPCResponse<CancelTransactionResult>> lock, ResponseHolder<RPCResponse<CancelTransactionResult>> response) {
        return Util.validateResponse(response);
    }

    @Override
    public void onSuccess(RequestLock<RPCResponse<CancelTransactionResult>> lock, ResponseHolder<RPCResponse<CancelTransactionResult>> response) {
        // The listener is not looked up here; lookup and delivery happen later, when the Runnable
        // given to notifyUI runs.
        TransactionAndRPRequestManagerImpl.getServiceAccess(manager).getCallbackManager().notifyUI(new TransactionAndRPRequestManagerImpl$11$$ExternalSyntheticLambda0(this, requestKey, resultClass, sessionKey));
    }

    /**
     * The found listener is cast to CancelTransactionListener, so resultClass must name a
     * compatible type. A null listener means nothing is delivered.
     */
    private void notifyCancelSuccess(String requestKey, Class resultClass, String txSessionKey) {
        CancelTransactionListener listener = (CancelTransactionListener) TransactionAndRPRequestManagerImpl.getServiceAccess(manager).getListenerAccess().
                getListener(requestKey, true, resultClass);
        if (listener != null) {
            listener.onCancelTransactionSuccess(requestKey, new CancelTransactionResp(requestKey, txSessionKey));
        }
    }

    /**
     * Static bridge that lets the queued Runnable reach the private notifyCancelSuccess.
     */
    public static /* synthetic */ void lambdaNotifyCancelSuccess(TransactionAndRPRequestManagerImpl$11 callback, String requestKey, Class resultClass, String sessionKey) {
        callback.notifyCancelSuccess(requestKey, resultClass, sessionKey);
    }

    /**
     * Errors go to whichever listener resultClass selects, not to a fixed listener type.
     */
    @Override
    public void onFailure(RequestLock<RPCResponse<CancelTransactionResult>> lock, RPCError error, Throwable t) {
        TransactionAndRPRequestManagerImpl.getServiceAccess(manager).getCallbackManager()
                .notifyErrorToUI(requestKey, TransactionAndRPRequestManagerImpl.getServiceAccess(manager).getListenerAccess()
                        .getListener(requestKey, true, resultClass), SmartIdError.from(TransactionAndRPRequestManagerImpl.getErrorContext(manager), error, t));
    }
}
