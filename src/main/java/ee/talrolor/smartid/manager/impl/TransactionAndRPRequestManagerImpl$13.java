/*
 * Handles the reply to an RP-request cancel. On success the CancelRPRequestListener under
 * requestKey, if any, gets a CancelRPRequestResp that echoes requestKey, rpRequestId and
 * requestNote; the response body is not read. On failure a SmartIdError built from the manager's
 * error context, the RPCError and the Throwable goes to that listener type through
 * notifyErrorToUI.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCError;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.dto.jsonrpc.resp.CancelRPRequestResp;
import ee.talrolor.smartid.dto.jsonrpc.result.CancelRPRequestResult;
import ee.talrolor.smartid.inter.CancelRPRequestListener;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.network.RPCCallback;
import ee.talrolor.smartid.util.Util;

import unnamed.RequestLock;
import unnamed.ResponseHolder;

class TransactionAndRPRequestManagerImpl$13 extends RPCCallback<RPCResponse<CancelRPRequestResult>> {

    /** Request key. */
    private String requestKey;

    /** RP request ID. */
    private String rpRequestId;

    /** RP request note. */
    private String requestNote;

    /**
     * Owning manager, used only through its static accessors for service access and error context.
     */
    private TransactionAndRPRequestManagerImpl manager;

    /**
     * Constructor.
     *
     * @param rpRequest      RPCRequest.
     * @param requestKey     Request key.
     * @param rpRequestId    RP request ID.
     * @param requestNote    RP request note.
     */
    TransactionAndRPRequestManagerImpl$13(TransactionAndRPRequestManagerImpl manager, RPCRequest rpRequest, ServiceAccess serviceAccess, String requestKey, String rpRequestId,
                                            String requestNote) {
        super(rpRequest, serviceAccess);
        this.requestKey = requestKey;
        this.rpRequestId = rpRequestId;
        this.requestNote = requestNote;

        this.manager = manager;
    }

    @Override
    public boolean onValidate(RequestLock<RPCResponse<CancelRPRequestResult>> request, ResponseHolder<RPCResponse<CancelRPRequestResult>> response) {
        return Util.validateResponse(response);
    }

    @Override
    public void onSuccess(RequestLock<RPCResponse<CancelRPRequestResult>> request, ResponseHolder<RPCResponse<CancelRPRequestResult>> response) {
        CancelRPRequestListener listener = TransactionAndRPRequestManagerImpl.getServiceAccess(manager).getListenerAccess().
                getListener(requestKey, true, CancelRPRequestListener.class);
        // With no listener registered under requestKey, the success is dropped without notice.
        if (listener != null) {
            listener.onCancelRPRequestSuccess(requestKey, new CancelRPRequestResp(requestKey, rpRequestId, requestNote));
        }
    }

    @Override
    public void onFailure(RequestLock<RPCResponse<CancelRPRequestResult>> request, RPCError error, Throwable t) {
        // Guard state is left as it is on both the success and failure paths of this callback.
        TransactionAndRPRequestManagerImpl.getServiceAccess(manager).getCallbackManager()
                .notifyErrorToUI(requestKey, TransactionAndRPRequestManagerImpl.getServiceAccess(manager).getListenerAccess()
                        .getListener(requestKey, true, CancelRPRequestListener.class), SmartIdError.from(TransactionAndRPRequestManagerImpl.getErrorContext(manager), error, t));
    }
}
