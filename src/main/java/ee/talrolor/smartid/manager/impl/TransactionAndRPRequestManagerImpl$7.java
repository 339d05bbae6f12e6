/*
 * Handles the server's reply to confirming a relying-party request for a device link. onValidate
 * defers to Util.validateResponse. onSuccess checks the returned RP request's scheme name against
 * the configured one, then checks the result of access$7600 for the stored sessionId. If both
 * pass, it builds a ConfirmRPRequestForDeviceLinkResp, including a digest of the callback URL when
 * one is present, and posts notifyConfirmSuccess through the callback manager's notifyUI. Failures
 * go to the ConfirmRPRequestForDeviceLinkListener registered under requestId.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.R;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCError;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.dto.jsonrpc.resp.ConfirmRPRequestForDeviceLinkResp;
import ee.talrolor.smartid.dto.jsonrpc.result.ConfirmRPRequestForDeviceLinkResult;
import ee.talrolor.smartid.inter.ConfirmRPRequestForDeviceLinkListener;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.mapper.ConfirmRPRequestForDeviceLinkMapper;
import ee.talrolor.smartid.network.RPCCallbackNonUIThread;
import ee.talrolor.smartid.util.Util;

import unnamed.CallbackLock;
import unnamed.ResponseHolder;

class TransactionAndRPRequestManagerImpl$7 extends RPCCallbackNonUIThread<RPCResponse<ConfirmRPRequestForDeviceLinkResult>> {
    private String requestId;
    /**
     * Session id that the result is checked against through access$7600.
     */
    private String sessionId;
    private TransactionAndRPRequestManagerImpl manager;

    TransactionAndRPRequestManagerImpl$7(TransactionAndRPRequestManagerImpl manager, RPCRequest rpcRequest, ServiceAccess serviceAccess, String sessionId, String requestId) {
        super(rpcRequest, serviceAccess);
        this.sessionId = sessionId;
        this.requestId = requestId;
        this.manager = manager;
    }

    @Override
    public boolean onValidate(CallbackLock<RPCResponse<ConfirmRPRequestForDeviceLinkResult>> lock, ResponseHolder<RPCResponse<ConfirmRPRequestForDeviceLinkResult>> responseHolder) {
        return Util.validateResponse(responseHolder);
    }

    @Override
    public void onSuccess(CallbackLock<RPCResponse<ConfirmRPRequestForDeviceLinkResult>> lock, ResponseHolder<RPCResponse<ConfirmRPRequestForDeviceLinkResult>> responseHolder) {
        ConfirmRPRequestForDeviceLinkResult result = responseHolder.response.getResult();
        // Computed before the scheme check, so access$7600 runs even when a scheme mismatch is the
        // error that gets reported.
        boolean allGood = TransactionAndRPRequestManagerImpl.access$7600(result, this.sessionId);
        // equals is called on the configured name. When both checks fail, the scheme mismatch
        // (code 1032) is reported rather than the failed access$7600 check (code 1036).
        if (!TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getPropertiesManager().getPropSchemeName().equals(result.getRpRequest().getSchemeName())) {
            TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getCallbackManager().notifyErrorToUI(this.requestId, TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getListenerAccess().getListener(this.requestId, true, ConfirmRPRequestForDeviceLinkListener.class), SmartIdError.from(TransactionAndRPRequestManagerImpl.getContext(this.manager), 1032L, TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getApplicationContext().getString(R.string.service_err_failed_to_verify_scheme_name)));
        } else if (!allGood) {
            TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getCallbackManager().notifyErrorToUI(this.requestId, TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getListenerAccess().getListener(this.requestId, true, ConfirmRPRequestForDeviceLinkListener.class), SmartIdError.from(TransactionAndRPRequestManagerImpl.getContext(this.manager), 1036L, TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getApplicationContext().getString(R.string.service_err_response_validation_failed)));
        } else {
            try {
                // Stays null when the RP request carries no callback URL, and the mapper then
                // receives null. Otherwise access$7700 derives it from the URL and the request's
                // session secret.
                String callbackUrlDigest = null;
                if (result.getRpRequest().getCallbackUrl() != null) {
                    callbackUrlDigest = TransactionAndRPRequestManagerImpl.access$7700(result.getRpRequest().getCallbackUrl(), result.getRpRequest().getSessionSecret());
                }

                ConfirmRPRequestForDeviceLinkMapper mapper = new ConfirmRPRequestForDeviceLinkMapper();
                ConfirmRPRequestForDeviceLinkResp response = mapper.toConfirmRPRequestForDeviceLinkResp(this.requestId, result, callbackUrlDigest);
                TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getCallbackManager().notifyUI(() -> {
                    this.notifyConfirmSuccess(this.requestId, response);
                });
            } catch (Exception e) {
                TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getCallbackManager().notifyErrorToUI(this.requestId, TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getListenerAccess().getListener(this.requestId, true, ConfirmRPRequestForDeviceLinkListener.class), SmartIdError.from(TransactionAndRPRequestManagerImpl.getContext(this.manager), 1036L, TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getApplicationContext().getString(R.string.service_err_response_validation_failed), e));
            }
        }

    }

    /**
     * Runs inside the runnable handed to notifyUI. The listener is fetched before access$7500, and
     * access$7500 runs whether or not a listener is found; with a null listener the success is
     * dropped without any call.
     */
    private void notifyConfirmSuccess(String requestId, ConfirmRPRequestForDeviceLinkResp response) {
        ConfirmRPRequestForDeviceLinkListener l = TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getListenerAccess().getListener(requestId, true, ConfirmRPRequestForDeviceLinkListener.class);

        TransactionAndRPRequestManagerImpl.access$7500(this.manager);
        if (l != null) {
            l.onConfirmRPRequestForDeviceLinkSuccess(requestId, response);
        }

    }

    @Override
    public void onFailure(CallbackLock<RPCResponse<ConfirmRPRequestForDeviceLinkResult>> lock, RPCError error, Throwable cause) {
        TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getCallbackManager().notifyErrorToUI(this.requestId, TransactionAndRPRequestManagerImpl.getServiceAccess(this.manager).getListenerAccess().getListener(this.requestId, true, ConfirmRPRequestForDeviceLinkListener.class), SmartIdError.from(TransactionAndRPRequestManagerImpl.getContext(this.manager), error, cause));
    }
}
