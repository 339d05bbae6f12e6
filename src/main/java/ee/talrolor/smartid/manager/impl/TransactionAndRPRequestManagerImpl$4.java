/*
 * Handles the server's reply to a transaction request made for a device link. onValidate defers to
 * Util.validateResponse. onSuccess checks the returned transaction twice in turn: first against
 * the scheme name from the properties manager, then against the stored deviceLinkParams. Only if
 * both checks pass is the transaction mapped to a GetTransactionResp and handed to the manager
 * through access$7800. Every error path reports to the CreateTransactionForDeviceLinkListener
 * registered under requestId, through the callback manager's notifyErrorToUI.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.R;
import ee.talrolor.smartid.dto.DeviceLinkParams;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.Transaction;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCError;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.dto.jsonrpc.resp.GetTransactionResp;
import ee.talrolor.smartid.dto.jsonrpc.result.TransactionContainerResult;
import ee.talrolor.smartid.inter.CreateTransactionForDeviceLinkListener;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.network.RPCCallbackNonUIThread;
import ee.talrolor.smartid.util.Util;
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;

import unnamed.CallbackLock;
import unnamed.ResponseHolder;
import unnamed.ValueSource;

class TransactionAndRPRequestManagerImpl$4 extends RPCCallbackNonUIThread<RPCResponse<TransactionContainerResult>> {
    /**
     * Key used to look up the listener and to report errors; it is also passed to the mapper and
     * to access$7800.
     */
    private String requestId;
    /**
     * Link parameters that access$8600 checks the transaction against; they are also passed to
     * access$8100.
     */
    private DeviceLinkParams deviceLinkParams;
    private TransactionAndRPRequestManagerImpl manager;

    TransactionAndRPRequestManagerImpl$4(TransactionAndRPRequestManagerImpl manager, RPCRequest rpcRequest, ServiceAccess serviceAccess, String requestId, DeviceLinkParams deviceLinkParams) {
        super(rpcRequest, serviceAccess);
        this.requestId = requestId;
        this.deviceLinkParams = deviceLinkParams;
        this.manager = manager;
    }

    @Override
    public boolean onValidate(CallbackLock<RPCResponse<TransactionContainerResult>> lock, ResponseHolder<RPCResponse<TransactionContainerResult>> responseHolder) {
        return Util.validateResponse(responseHolder);
    }

    @Override
    public void onSuccess(CallbackLock<RPCResponse<TransactionContainerResult>> lock, ResponseHolder<RPCResponse<TransactionContainerResult>> responseHolder) {
        TransactionContainerResult transactionContainerResult = responseHolder.response.getResult();
        Transaction trx = transactionContainerResult.getTransaction();
        // Arguments for the scheme check: the returned transaction and the configured scheme name.
        Object[] schemeCheckArgs = new Object[]{trx, TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getPropertiesManager().getPropSchemeName()};
        // The three values are drawn before the call, so the draw written inline as the first
        // argument comes fourth. Reordering these lines changes which value reaches each argument
        // position.
        int firstValue = ValueSource.nextValue();
        int secondValue = ValueSource.nextValue();
        int thirdValue = ValueSource.nextValue();
        // A false result means the transaction's scheme name could not be verified
        if (!(Boolean) TransactionAndRPRequestManagerImpl.dispatch(ValueSource.nextValue(), 1644983875, -1644983863, thirdValue, schemeCheckArgs, secondValue, firstValue)) {
            TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getCallbackManager().notifyErrorToUI(this.requestId, TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getListenerAccess().getListener(this.requestId, true, CreateTransactionForDeviceLinkListener.class), SmartIdError.from(TransactionAndRPRequestManagerImpl.getContext(this.manager), 1022L, TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getApplicationContext().getString(R.string.service_err_failed_to_verify_scheme_name)));
        } else if (!TransactionAndRPRequestManagerImpl.access$8600(trx, this.deviceLinkParams)) {
            try {
                TransactionAndRPRequestManagerImpl.access$8100(this.manager, transactionContainerResult, this.deviceLinkParams);
                TransactionAndRPRequestManagerImpl.access$8400(this.manager, "ee.talrolor.smartid.manager.impl.TAG_CANCEL_TRANSACTION_FOR_WRONG_AUTH_CODE", trx);
            } catch (StorageException e) {
                TransactionAndRPRequestManagerImpl.access$7500(this.manager);
            }

            TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getCallbackManager().notifyErrorToUI(this.requestId, TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getListenerAccess().getListener(this.requestId, true, CreateTransactionForDeviceLinkListener.class), SmartIdError.from(TransactionAndRPRequestManagerImpl.getContext(this.manager), 1022L, TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getApplicationContext().getString(R.string.service_err_failed_to_verify_auth_code)));
        } else {
            GetTransactionResp resp;
            // Mapping happens before access$8100, so a mapping failure returns without running it.
            // Any Throwable is caught; access$7500 runs, and the error is reported from the
            // exception itself rather than from a fixed code and message.
            try {
                resp = TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getMapperAccess().getTransactionRespMapper().map(this.requestId, transactionContainerResult.getTransaction());
            } catch (Throwable e) {
                TransactionAndRPRequestManagerImpl.access$7500(this.manager);
                TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getCallbackManager().notifyErrorToUI(this.requestId, TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getListenerAccess().getListener(this.requestId, true, CreateTransactionForDeviceLinkListener.class), SmartIdError.from(TransactionAndRPRequestManagerImpl.getContext(this.manager), e));
                return;
            }

            // access$8100 receives the whole container result and deviceLinkParams. A
            // StorageException ends the callback with access$7500 and an error report, so
            // access$7800 never receives resp.
            try {
                TransactionAndRPRequestManagerImpl.access$8100(this.manager, transactionContainerResult, this.deviceLinkParams);
            } catch (StorageException e) {
                TransactionAndRPRequestManagerImpl.access$7500(this.manager);
                TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getCallbackManager().notifyErrorToUI(this.requestId, TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getListenerAccess().getListener(this.requestId, true, CreateTransactionForDeviceLinkListener.class), SmartIdError.from(TransactionAndRPRequestManagerImpl.getContext(this.manager), e));
                return;
            }

            // Reached only after both checks, the mapping and access$8100 have all succeeded.
            TransactionAndRPRequestManagerImpl.access$7800(this.manager, resp, this.requestId);
        }
    }

    @Override
    public void onFailure(CallbackLock<RPCResponse<TransactionContainerResult>> lock, RPCError error, Throwable cause) {
        TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getCallbackManager().notifyErrorToUI(this.requestId, TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getListenerAccess().getListener(this.requestId, true, CreateTransactionForDeviceLinkListener.class), SmartIdError.from(TransactionAndRPRequestManagerImpl.getContext(this.manager), error, cause));
    }
}
