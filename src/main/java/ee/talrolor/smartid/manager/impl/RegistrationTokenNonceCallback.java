/*
 * Turns the reply to one getRegTokenNonce call into a notification for the listener stored under
 * targetId. A failure becomes a SmartIdError sent through the callback manager. A success becomes
 * a GetRegistrationTokenResp passed straight to the listener. The manager's service access and
 * error context are reached through RegistrationTokenManagerImpl's static accessors.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCError;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.dto.jsonrpc.resp.GetRegistrationTokenResp;
import ee.talrolor.smartid.dto.jsonrpc.result.GetRegTokenNonceResult;
import ee.talrolor.smartid.inter.GetRegistrationTokenListener;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.network.RPCCallback;
import ee.talrolor.smartid.util.Util;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Delivers the result of a getRegTokenNonce request to the registered {@link GetRegistrationTokenListener}.
 */
class RegistrationTokenNonceCallback extends RPCCallback<RPCResponse<GetRegTokenNonceResult>> {
    private static int lastCallCounter = 1;
    private static int callCounter;
    /**
     * The key the manager stored the listener under; every listener lookup in this callback uses
     * it.
     */
    private String targetId;
    private RegistrationTokenManagerImpl manager;

    RegistrationTokenNonceCallback(RegistrationTokenManagerImpl manager, RPCRequest rPCRequest, ServiceAccess serviceAccess,
            String targetId) {
        super(rPCRequest, serviceAccess);
        this.targetId = targetId;
        this.manager = manager;
    }

    @Override // ee.talrolor.smartid.network.RPCCallback
    public void onFailure(Call<RPCResponse<GetRegTokenNonceResult>> call, RPCError rPCError, Throwable th) {
        int i = 2 % 2;
        int i1 = callCounter + 65;
        lastCallCounter = i1 % 128;
        int i2 = i1 % 2;
        // The error is built from the manager's error context and from both the RPC error and the
        // throwable. It is delivered through the callback manager rather than by calling the
        // listener directly.
        RegistrationTokenManagerImpl.getServiceAccess(manager).getCallbackManager()
                .notifyErrorToUI(this.targetId,
                        RegistrationTokenManagerImpl.getServiceAccess(manager).getListenerAccess()
                                .getListener(this.targetId, true, GetRegistrationTokenListener.class),
                        SmartIdError.from(RegistrationTokenManagerImpl.getErrorContext(manager), rPCError, th));
        int i3 = callCounter + 93;
        lastCallCounter = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override // ee.talrolor.smartid.network.RPCCallback
    public void onSuccess(Call<RPCResponse<GetRegTokenNonceResult>> call,
            Response<RPCResponse<GetRegTokenNonceResult>> responseHolder) {
        int i = 2 % 2;
        int i1 = lastCallCounter + 3;
        callCounter = i1 % 128;
        GetRegistrationTokenListener listener;
        if (i1 % 2 != 0) {
            listener = RegistrationTokenManagerImpl.getServiceAccess(manager).getListenerAccess()
                    .getListener(this.targetId, false, GetRegistrationTokenListener.class);
            // If no listener is found for targetId, the reply is dropped and nobody is notified.
            if (listener == null) {
                return;
            }
        } else {
            listener = RegistrationTokenManagerImpl.getServiceAccess(manager).getListenerAccess()
                    .getListener(this.targetId, true, GetRegistrationTokenListener.class);
            if (listener == null) {
                return;
            }
        }
        String id = this.targetId;
        // Unlike the error path, success calls the listener directly. The response holds the
        // targetId plus the nonce, token and time-to-live in seconds, all read from the body's
        // result.
        listener.onGetRegistrationTokenSuccess(id,
                new GetRegistrationTokenResp(id, responseHolder.body().getResult().getNonce(), responseHolder.body().getResult().getToken(),
                        responseHolder.body().getResult().getTimeToLiveSec()));
        int i2 = callCounter + 35;
        lastCallCounter = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 15 / 0;
        }
    }

    @Override // ee.talrolor.smartid.network.RPCCallback
    public boolean onValidate(Call<RPCResponse<GetRegTokenNonceResult>> call,
            Response<RPCResponse<GetRegTokenNonceResult>> responseHolder) {
        int i = 2 % 2;
        int i1 = lastCallCounter + 59;
        callCounter = i1 % 128;
        int i2 = i1 % 2;
        // Whether the reply counts as valid is decided wholly by Util.validateResponse; nothing
        // specific to the nonce result is checked here.
        boolean validateResponse = Util.validateResponse(responseHolder);
        int i3 = lastCallCounter + 109;
        callCounter = i3 % 128;
        if (i3 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return validateResponse;
    }
}
