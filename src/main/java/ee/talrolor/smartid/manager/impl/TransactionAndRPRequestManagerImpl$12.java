/*
 * Handles the reply to an RP-request lookup. On success it finds the GetRPRequestListener under
 * requestKey and releases the manager's guard state. If a listener was found, it builds a
 * GetRPRequestResp from the caller's requestData and the RP request's UUID, name, request type and
 * TTL in seconds. On failure the error goes to the same listener type through the callback
 * manager.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCError;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.dto.jsonrpc.resp.GetRPRequestResp;
import ee.talrolor.smartid.dto.jsonrpc.result.GetRPRequestResult;
import ee.talrolor.smartid.inter.GetRPRequestListener;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.network.RPCCallback;
import ee.talrolor.smartid.util.Util;

import unnamed.RequestLock;
import unnamed.ResponseHolder;

class TransactionAndRPRequestManagerImpl$12 extends RPCCallback<RPCResponse<GetRPRequestResult>>  {

    /** Request key. */
    private String requestKey;

    /** Request data. */
    private String requestData;

    /**
     * Owning manager, used for service access, error context and guard-state release.
     */
    private TransactionAndRPRequestManagerImpl manager;

    /**
     * Constructor.
     *
     * @param rpRequest      RPCRequest.
     * @param serviceAccess  ServiceAccess.
     * @param requestKey     Request key.
     * @param requestData    Request data.
     */
    TransactionAndRPRequestManagerImpl$12(TransactionAndRPRequestManagerImpl manager, RPCRequest rpRequest, ServiceAccess serviceAccess, String requestKey, String requestData) {
        super(rpRequest, serviceAccess);
        this.requestKey = requestKey;
        this.requestData = requestData;

        this.manager = manager;
    }

    @Override
    public boolean onValidate(RequestLock<RPCResponse<GetRPRequestResult>> request, ResponseHolder<RPCResponse<GetRPRequestResult>> response) {
        return Util.validateResponse(response);
    }

    @Override
    public void onSuccess(RequestLock<RPCResponse<GetRPRequestResult>> request, ResponseHolder<RPCResponse<GetRPRequestResult>> response) {
        GetRPRequestListener listener = TransactionAndRPRequestManagerImpl.getServiceAccess(manager).getListenerAccess().getListener(requestKey, true, GetRPRequestListener.class);

        // Guard state is released after the listener lookup and whether or not a listener was
        // found.
        TransactionAndRPRequestManagerImpl.releaseGuardState(manager);

        if (listener != null) {
            GetRPRequestResult result = response.value.getResult();
            // The listener is called directly in this method, not queued through notifyUI as the
            // transaction-cancel success is.
            listener.onGetRPRequestSuccess(requestKey, new GetRPRequestResp(requestKey, requestData, result.getRpRequest().getRpRequestUUID(), result.getRpRequest().getRpName(),
                    result.getRpRequest().getRequestType(), result.getRpRequest().getTtlSec()));
        }
    }

    /**
     * Builds the error from the manager's error context, the RPCError and the Throwable.
     */
    @Override
    public void onFailure(RequestLock<RPCResponse<GetRPRequestResult>> request, RPCError error, Throwable t) {
        TransactionAndRPRequestManagerImpl.getServiceAccess(manager).getCallbackManager()
                .notifyErrorToUI(requestKey, TransactionAndRPRequestManagerImpl.getServiceAccess(manager).getListenerAccess().getListener(requestKey, true, GetRPRequestListener.class),
                        SmartIdError.from(TransactionAndRPRequestManagerImpl.getErrorContext(manager), error, t));
    }
}
