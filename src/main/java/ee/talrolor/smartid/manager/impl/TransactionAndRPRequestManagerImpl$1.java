/*
 * Handles the reply to a pending-operation query, putting any transaction it carries through a
 * chain of checks before passing it on. A transaction is checked against the configured scheme
 * name, turned into DeviceLinkParams, matched to the cached flow type, mapped to a
 * GetTransactionResp and then reprocessed. The first step that fails sends an error to the
 * GetPendingOperationListener under requestKey and stops. Failures from the flow-type check onward
 * call releaseGuardState first. Only when every step passes, or no transaction is present, does
 * dispatchPendingOperationState get the result.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.R;
import ee.talrolor.smartid.dto.DeviceLinkParams;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCError;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.dto.jsonrpc.resp.GetTransactionResp;
import ee.talrolor.smartid.dto.jsonrpc.result.GetPendingOperationResult;
import ee.talrolor.smartid.inter.GetPendingOperationListener;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.network.RPCCallbackNonUIThread;
import ee.talrolor.smartid.util.Util;
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;

import unnamed.CounterSource;
import unnamed.RequestLock;
import unnamed.ResponseHolder;

class TransactionAndRPRequestManagerImpl$1 extends RPCCallbackNonUIThread<RPCResponse<GetPendingOperationResult>> {

    /** Request key. */
    private String requestKey;

    /**
     * Session key that goes unchanged to dispatchPendingOperationState when all checks pass.
     */
    private String sessionKey;

    /**
     * Owning manager; its static accessors supply service access, error context, guard-state
     * release and the cancel and dispatch steps.
     */
    private TransactionAndRPRequestManagerImpl manager;

    /**
     * Constructor.
     *
     * @param rpRequest      RPCRequest.
     * @param serviceAccess  ServiceAccess.
     * @param requestKey     Request key.
     * @param sessionKey     Session key.
     */
    TransactionAndRPRequestManagerImpl$1(TransactionAndRPRequestManagerImpl manager, RPCRequest rpRequest, ServiceAccess serviceAccess, String requestKey, String sessionKey) {
        super(rpRequest, serviceAccess);
        this.requestKey = requestKey;
        this.sessionKey = sessionKey;

        this.manager = manager;
    }

    /**
     * The boolean from Util.validateResponse is returned unchanged as this callback's verdict on
     * the response.
     */
    @Override
    public boolean onValidate(RequestLock<RPCResponse<GetPendingOperationResult>> request, ResponseHolder<RPCResponse<GetPendingOperationResult>> response) {
        return Util.validateResponse(response);
    }

    @Override
    public void onSuccess(RequestLock<RPCResponse<GetPendingOperationResult>> request, ResponseHolder<RPCResponse<GetPendingOperationResult>> response) {
        // The result is read without a null check, so this relies on onValidate having rejected
        // responses that lack one.
        GetPendingOperationResult result = response.value.getResult();

        // Stays null when the result has no transaction, and is then passed as null to
        // dispatchPendingOperationState.
        GetTransactionResp transactionResp = null;

        // Without a transaction every check is skipped and control goes straight to the dispatch
        // at the end.
        if (result.getTransaction() != null) {

            // Pairs the transaction with the scheme name from the properties manager as the two
            // arguments for the check below.
            Object[] schemeNameArgs = {result.getTransaction(), TransactionAndRPRequestManagerImpl.getServiceAccess(manager).getPropertiesManager().getPropSchemeName()};
            // Three counter values are drawn here and a fourth inside the call's argument list;
            // all four go to invokeState with the fixed integers.
            int firstValue = CounterSource.nextValue();
            int secondValue = CounterSource.nextValue();
            int thirdValue = CounterSource.nextValue();
            // The Boolean outcome decides whether the scheme name is accepted; on false, error
            // 1022 with the scheme-name message is reported and guard state is not released.
            if (!(Boolean) TransactionAndRPRequestManagerImpl.invokeState(CounterSource.nextValue(), 1644983875, -1644983863, thirdValue, schemeNameArgs, secondValue, firstValue)) {
                // failed to verify schemeName
                TransactionAndRPRequestManagerImpl.getServiceAccess(manager).getCallbackManager()
                        .notifyErrorToUI(requestKey, TransactionAndRPRequestManagerImpl.getServiceAccess(manager).getListenerAccess()
                                .getListener(requestKey, true, GetPendingOperationListener.class), SmartIdError.from(TransactionAndRPRequestManagerImpl.getErrorContext(manager), 1022L,
                                TransactionAndRPRequestManagerImpl.getServiceAccess(manager).getApplicationContext().getString(R.string.service_err_failed_to_verify_scheme_name)));
                return;
            }

            // Declared outside the try so that the flow-type cancel and the reprocessing step can
            // use the value set inside it.
            DeviceLinkParams deviceLinkParams = null;

            try {
                Object[] deviceLinkArgs = {manager, result.getTransaction()};
                int firstLinkValue = CounterSource.nextValue();
                int secondLinkValue = CounterSource.nextValue();
                int thirdLinkValue = CounterSource.nextValue();
                // Any exception raised while producing DeviceLinkParams is handled as an auth-code
                // verification failure.
                deviceLinkParams = (DeviceLinkParams) TransactionAndRPRequestManagerImpl.invokeState(CounterSource.nextValue(), -1030829761, 1030829764, thirdLinkValue, deviceLinkArgs, secondLinkValue, firstLinkValue);
            } catch (Exception e) {
                // failed to verify authCode
                TransactionAndRPRequestManagerImpl.cancelWrongAuthCode(manager, "ee.talrolor.smartid.manager.impl.TAG_CANCEL_TRANSACTION_FOR_WRONG_AUTH_CODE", result.getTransaction());

                // This error is sent only after cancelWrongAuthCode has run with the fixed tag;
                // like the scheme-name path, this path leaves guard state untouched.
                TransactionAndRPRequestManagerImpl.getServiceAccess(manager).getCallbackManager()
                        .notifyErrorToUI(requestKey, TransactionAndRPRequestManagerImpl.getServiceAccess(manager).getListenerAccess()
                                .getListener(requestKey, true, GetPendingOperationListener.class), SmartIdError.from(TransactionAndRPRequestManagerImpl.getErrorContext(manager), 1022L,
                                TransactionAndRPRequestManagerImpl.getServiceAccess(manager).getApplicationContext().getString(R.string.service_err_failed_to_verify_auth_code)));
                return;
            }

            // Compares the transaction's flow type with the value cached in the manager.
            boolean verifyFlowTypeResult = TransactionAndRPRequestManagerImpl.matchesCachedFlowType(manager, result.getTransaction());
            if (!verifyFlowTypeResult) {
                // Guard state is released first. The transaction is then cancelled using the
                // device-link parameters, and the listener gets error 1022 with a literal message.
                TransactionAndRPRequestManagerImpl.releaseGuardState(manager);

                TransactionAndRPRequestManagerImpl.cancelWrongFlowType(manager, result, deviceLinkParams, true);

                TransactionAndRPRequestManagerImpl.getServiceAccess(manager).getCallbackManager()
                        .notifyErrorToUI(requestKey, TransactionAndRPRequestManagerImpl.getServiceAccess(manager).getListenerAccess()
                                .getListener(requestKey, true, GetPendingOperationListener.class),
                                SmartIdError.from(TransactionAndRPRequestManagerImpl.getErrorContext(manager), 1022L, "Failed to verify flowType"));
                return;
            }

            // Mapping is keyed by requestKey, and any Throwable, errors included, is caught, so a
            // mapping failure always reaches the listener.
            try {
                transactionResp = TransactionAndRPRequestManagerImpl.getServiceAccess(manager).getMapperAccess().getTransactionRespMapper()
                        .map(requestKey, result.getTransaction());
            } catch (Throwable t) {
                TransactionAndRPRequestManagerImpl.releaseGuardState(manager);

                TransactionAndRPRequestManagerImpl.getServiceAccess(manager).getCallbackManager()
                        .notifyErrorToUI(requestKey, TransactionAndRPRequestManagerImpl.getServiceAccess(manager).getListenerAccess()
                                .getListener(requestKey, true, GetPendingOperationListener.class), SmartIdError.from(TransactionAndRPRequestManagerImpl.getErrorContext(manager), t));
                return;
            }

            try {
                // Only StorageException is caught here; any other exception from reprocessing
                // leaves onSuccess without the listener being notified.
                TransactionAndRPRequestManagerImpl.reprocessTransactionResult(manager, result, deviceLinkParams);
            } catch (StorageException e) {
                TransactionAndRPRequestManagerImpl.releaseGuardState(manager);

                TransactionAndRPRequestManagerImpl.getServiceAccess(manager).getCallbackManager()
                        .notifyErrorToUI(requestKey, TransactionAndRPRequestManagerImpl.getServiceAccess(manager).getListenerAccess()
                                .getListener(requestKey, true, GetPendingOperationListener.class), SmartIdError.from(TransactionAndRPRequestManagerImpl.getErrorContext(manager), e));
                return;
            }
        }

        // Reached after every check passes, or directly when there is no transaction, in which
        // case transactionResp is null.
        TransactionAndRPRequestManagerImpl.dispatchPendingOperationState(manager, result, transactionResp, requestKey, sessionKey);
    }

    /**
     * Turns transport or RPC failures into a SmartIdError built from the manager's error context,
     * the RPCError and the Throwable, for the same listener type.
     */
    @Override
    public void onFailure(RequestLock<RPCResponse<GetPendingOperationResult>> request, RPCError error, Throwable t) {
        TransactionAndRPRequestManagerImpl.getServiceAccess(manager).getCallbackManager()
                .notifyErrorToUI(requestKey, TransactionAndRPRequestManagerImpl.getServiceAccess(manager).getListenerAccess().getListener(requestKey, true, GetPendingOperationListener.class),
                        SmartIdError.from(TransactionAndRPRequestManagerImpl.getErrorContext(manager), error, t));
    }
}
