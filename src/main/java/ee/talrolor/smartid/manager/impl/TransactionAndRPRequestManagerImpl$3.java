/*
 * Processes the TransactionContainerResult returned when a transaction is created for an RP
 * request, and reports to a CreateTransactionForRPRequestListener. After Util.validateResponse
 * passes, onSuccess runs a check through invokeState over the transaction and the configured
 * scheme name. Only if that check returns true is the transaction mapped to a GetTransactionResp,
 * passed to access$8100, and then handed with the session and request ids to access$7900. Every
 * failure, whether in the check, the mapping, storage or the RPC itself, ends in notifyErrorToUI
 * keyed by requestId.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.R;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCError;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.dto.jsonrpc.resp.GetTransactionResp;
import ee.talrolor.smartid.dto.jsonrpc.result.TransactionContainerResult;
import ee.talrolor.smartid.inter.CreateTransactionForRPRequestListener;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.network.RPCCallbackNonUIThread;
import ee.talrolor.smartid.util.Util;
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;

import unnamed.PinProvider;
import unnamed.RequestLock;
import unnamed.ResponseHolder;

class TransactionAndRPRequestManagerImpl$3 extends RPCCallbackNonUIThread<RPCResponse<TransactionContainerResult>> {
    private String requestId;
    /**
     * Used only by the final access$7900 call on the success path.
     */
    private String sessionId;
    private TransactionAndRPRequestManagerImpl manager;

    TransactionAndRPRequestManagerImpl$3(TransactionAndRPRequestManagerImpl manager, RPCRequest request, ServiceAccess serviceAccess, String requestId, String sessionId) {
        super(request, serviceAccess);
        this.manager = manager;
        this.requestId = requestId;
        this.sessionId = sessionId;
    }

    @Override
    public boolean onValidate(RequestLock<RPCResponse<TransactionContainerResult>> requestLock, ResponseHolder<RPCResponse<TransactionContainerResult>> responseHolder) {
        return Util.validateResponse(responseHolder);
    }

    @Override
    public void onSuccess(RequestLock<RPCResponse<TransactionContainerResult>> requestLock, ResponseHolder<RPCResponse<TransactionContainerResult>> responseHolder) {
        TransactionContainerResult result = responseHolder.responseBody.getResult();
        // This is the argument array for invokeState, holding the transaction first and then the
        // scheme name from the properties manager.
        Object[] objArr = {result.getTransaction(), TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getPropertiesManager().getPropSchemeName()};
        // Three values drawn from PinProvider in order, and a fourth drawn inline, are passed to
        // invokeState along with two fixed integers. The result is cast to Boolean, so any other
        // return type would throw ClassCastException.
        int nextPin = PinProvider.nextPin();
        int nextPin2 = PinProvider.nextPin();
        int nextPin3 = PinProvider.nextPin();
        // Verify the transaction against the configured scheme name
        if (((Boolean) TransactionAndRPRequestManagerImpl.invokeState(PinProvider.nextPin(), 1644983875, -1644983863, nextPin3, objArr, nextPin2, nextPin)).booleanValue()) {
            GetTransactionResp map;
            // Mapping runs before storage, so a mapping failure of any Throwable stops the method
            // before access$8100 is reached. In that case access$7500 is called before the error
            // is reported.
            try {
                map = TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getMapperAccess().getTransactionRespMapper().map(this.requestId, result.getTransaction());
            } catch (Throwable th) {
                TransactionAndRPRequestManagerImpl.access$7500(this.manager);
                TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getCallbackManager().notifyErrorToUI(this.requestId, TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getListenerAccess().getListener(this.requestId, true, CreateTransactionForRPRequestListener.class), SmartIdError.from(TransactionAndRPRequestManagerImpl.getErrorContext(this.manager), th));
                return;
            }
            // Only StorageException is caught here, so other exceptions from access$8100 propagate
            // out of onSuccess. The call passes null as its second argument.
            try {
                TransactionAndRPRequestManagerImpl.access$8100(this.manager, result, null);
            } catch (StorageException storageException) {
                TransactionAndRPRequestManagerImpl.access$7500(this.manager);
                TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getCallbackManager().notifyErrorToUI(this.requestId, TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getListenerAccess().getListener(this.requestId, true, CreateTransactionForRPRequestListener.class), SmartIdError.from(TransactionAndRPRequestManagerImpl.getErrorContext(this.manager), storageException));
                return;
            }
            // This line is reached only when the check passed and both mapping and storage
            // succeeded.
            TransactionAndRPRequestManagerImpl.access$7900(this.manager, map, this.sessionId, this.requestId);
        } else {
            // A failed check reports error code 1022 with a message from the application
            // resources. Unlike the two catch paths, it does not call access$7500.
            TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getCallbackManager().notifyErrorToUI(this.requestId, TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getListenerAccess().getListener(this.requestId, true, CreateTransactionForRPRequestListener.class), SmartIdError.from(TransactionAndRPRequestManagerImpl.getErrorContext(this.manager), 1022L, TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getApplicationContext().getString(R.string.service_err_failed_to_verify_scheme_name)));
        }
    }

    @Override
    public void onFailure(RequestLock<RPCResponse<TransactionContainerResult>> requestLock, RPCError rpcError, Throwable throwable) {
        // RPC-level failures go straight to the listener without access$7500, using rpcError and
        // throwable as the framework supplies them.
        TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getCallbackManager().notifyErrorToUI(this.requestId, TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getListenerAccess().getListener(this.requestId, true, CreateTransactionForRPRequestListener.class), SmartIdError.from(TransactionAndRPRequestManagerImpl.getErrorContext(this.manager), rpcError, throwable));
    }
}
