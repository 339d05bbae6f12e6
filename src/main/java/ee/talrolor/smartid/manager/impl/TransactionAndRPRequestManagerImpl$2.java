/*
 * Callback for an RPC that returns a TransactionContainerResult on behalf of a
 * GetTransactionListener. A response that passes Util.validateResponse is handed, with the
 * captured requestId, to the manager's access$8500 on a newly started thread. Failures are
 * reported straight to the listener registered under requestId through notifyErrorToUI.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCError;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.dto.jsonrpc.result.TransactionContainerResult;
import ee.talrolor.smartid.inter.GetTransactionListener;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.network.RPCCallbackNonUIThread;
import ee.talrolor.smartid.util.Util;

import unnamed.RequestLock;
import unnamed.ResponseHolder;

class TransactionAndRPRequestManagerImpl$2 extends RPCCallbackNonUIThread<RPCResponse<TransactionContainerResult>> {
    private String requestId;
    private TransactionAndRPRequestManagerImpl manager;

    TransactionAndRPRequestManagerImpl$2(TransactionAndRPRequestManagerImpl manager, RPCRequest request, ServiceAccess serviceAccess, String requestId) {
        super(request, serviceAccess);
        this.requestId = requestId;
        this.manager = manager;
    }

    /**
     * Forwards the request id and the whole response holder, not just its result, to access$8500.
     */
    private void dispatchResponse(String requestId, ResponseHolder responseHolder) {
        TransactionAndRPRequestManagerImpl.access$8500(this.manager, requestId, responseHolder);
    }

    @Override
    public boolean onValidate(RequestLock<RPCResponse<TransactionContainerResult>> requestLock, ResponseHolder<RPCResponse<TransactionContainerResult>> responseHolder) {
        return Util.validateResponse(responseHolder);
    }

    /**
     * onSuccess returns as soon as the thread is started, so access$8500 runs concurrently with
     * whatever the caller does next. Each success starts its own thread rather than using a pool.
     */
    @Override
    public void onSuccess(RequestLock<RPCResponse<TransactionContainerResult>> requestLock, ResponseHolder<RPCResponse<TransactionContainerResult>> responseHolder) {
        // The response is handled on a separate worker thread
        new Thread(() -> dispatchResponse(this.requestId, responseHolder)).start();
    }

    @Override
    public void onFailure(RequestLock<RPCResponse<TransactionContainerResult>> requestLock, RPCError rpcError, Throwable throwable) {
        TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getCallbackManager().notifyErrorToUI(this.requestId, TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getListenerAccess().getListener(this.requestId, true, GetTransactionListener.class), SmartIdError.from(TransactionAndRPRequestManagerImpl.getErrorContext(this.manager), rpcError, throwable));
    }
}
