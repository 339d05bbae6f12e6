/*
 * Handles the JSON-RPC reply to the device registration request. The account UUID, add-account
 * context, device data and session id are stored next to the request and service access given to
 * the superclass. A successful reply goes to AccountCreationManagerImpl.access$8000 with its
 * result and the stored values. A failed call goes to access$7600 as a SmartIdError.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCError;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.dto.jsonrpc.param.RegisterDeviceData;
import ee.talrolor.smartid.dto.jsonrpc.result.RegisterDeviceResult;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.network.RPCCallbackNonUIThread;
import ee.talrolor.smartid.util.Util;

import unnamed.RpcCall;
import unnamed.ResponseHolder;

class AccountCreationManagerImpl$2 extends RPCCallbackNonUIThread<RPCResponse<RegisterDeviceResult>> {

    private String accountUuid;
    private AccountCreationManagerImpl.AddAccountContext addContext;
    private RegisterDeviceData deviceData;
    private String sessionId;
    private AccountCreationManagerImpl manager;

    AccountCreationManagerImpl$2(
        AccountCreationManagerImpl manager,
        RPCRequest request,
        ServiceAccess access,
        String accountUuid,
        AccountCreationManagerImpl.AddAccountContext context,
        RegisterDeviceData deviceData,
        String sessionId) {
        super(request, access);
        this.accountUuid = accountUuid;
        this.addContext = context;
        this.deviceData = deviceData;
        this.sessionId = sessionId;
        this.manager = manager;
    }

    @Override
    public void onFailure(RpcCall<RPCResponse<RegisterDeviceResult>> tracker, RPCError error, Throwable t) {

        // Builds the error from the manager's error context, the RPC error and the throwable. The
        // last two arguments here are null and false; the key validation failures in
        // AccountCreationManagerImpl$3$1 pass the account result's UUID and true instead.
        AccountCreationManagerImpl.access$7600(
            this.manager,
            this.accountUuid,
            SmartIdError.from(AccountCreationManagerImpl.getErrorContext(this.manager), error, t),
            null,
            false);
    }

    @Override
    public boolean onValidate(RpcCall<RPCResponse<RegisterDeviceResult>> tracker, ResponseHolder<RPCResponse<RegisterDeviceResult>> callback) {
        // Leaves the decision wholly to Util.validateResponse and returns its answer unchanged.
        return Util.validateResponse(callback);
    }

    @Override
    public void onSuccess(RpcCall<RPCResponse<RegisterDeviceResult>> tracker, ResponseHolder<RPCResponse<RegisterDeviceResult>> callback) {

        // Forwards only the result part of the response, together with the values captured at
        // construction.
        AccountCreationManagerImpl.access$8000(
            this.manager,
            this.accountUuid,
            addContext,
            callback.response.getResult(),
            deviceData,
            this.sessionId);
    }
}
