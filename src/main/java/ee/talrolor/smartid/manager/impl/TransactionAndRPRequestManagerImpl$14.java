/*
 * Handles the reply to a confirm-RP-request RPC. onValidate checks the response with
 * Util.validateResponse, and then onSuccess or onFailure reports the outcome to the
 * ConfirmRPRequestListener registered under requestId. The constructor captures the request id,
 * response code and signature value, so the success path can return them in a ConfirmRPRequestResp
 * without reading the response body.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCError;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.dto.jsonrpc.resp.ConfirmRPRequestResp;
import ee.talrolor.smartid.dto.jsonrpc.result.ConfirmRPRequestResult;
import ee.talrolor.smartid.inter.ConfirmRPRequestListener;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.network.RPCCallback;
import ee.talrolor.smartid.util.Util;

import unnamed.RequestLock;
import unnamed.ResponseHolder;

class TransactionAndRPRequestManagerImpl$14 extends RPCCallback<RPCResponse<ConfirmRPRequestResult>> {
    /**
     * These three values are captured at construction, and onSuccess passes them back unchanged.
     * The listener therefore sees what was sent, not anything parsed from the server result.
     */
    private String requestId;
    private String responseCode;
    private String signatureValue;
    private TransactionAndRPRequestManagerImpl manager;

    TransactionAndRPRequestManagerImpl$14(TransactionAndRPRequestManagerImpl manager, RPCRequest request, ServiceAccess serviceAccess, String requestId, String responseCode, String signatureValue) {
        super(request, serviceAccess);
        this.manager = manager;
        this.requestId = requestId;
        this.responseCode = responseCode;
        this.signatureValue = signatureValue;
    }

    @Override
    public boolean onValidate(RequestLock<RPCResponse<ConfirmRPRequestResult>> requestLock, ResponseHolder<RPCResponse<ConfirmRPRequestResult>> responseHolder) {
        return Util.validateResponse(responseHolder);
    }

    @Override
    public void onSuccess(RequestLock<RPCResponse<ConfirmRPRequestResult>> requestLock, ResponseHolder<RPCResponse<ConfirmRPRequestResult>> responseHolder) {
        // The listener is looked up first, and access$7500 runs whether or not a listener is
        // found.
        ConfirmRPRequestListener confirmRPRequestListener = TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getListenerAccess().getListener(this.requestId, true, ConfirmRPRequestListener.class);
        TransactionAndRPRequestManagerImpl.access$7500(this.manager);
        // With no registered listener the success is dropped and no error is raised.
        if (confirmRPRequestListener == null) {
            return;
        }
        confirmRPRequestListener.onConfirmRPRequestSuccess(this.requestId, new ConfirmRPRequestResp(this.requestId, this.responseCode, this.signatureValue));
    }

    @Override
    public void onFailure(RequestLock<RPCResponse<ConfirmRPRequestResult>> requestLock, RPCError rpcError, Throwable throwable) {
        // Unlike onSuccess, this path makes no access$7500 call. The SmartIdError is built from
        // the error context plus rpcError and throwable as the framework supplies them. The
        // listener lookup result is passed to notifyErrorToUI as is, without the null check
        // onSuccess makes.
        TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getCallbackManager().notifyErrorToUI(this.requestId, TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getListenerAccess().getListener(this.requestId, true, ConfirmRPRequestListener.class), SmartIdError.from(TransactionAndRPRequestManagerImpl.getErrorContext(this.manager), rpcError, throwable));
    }
}
