/*
 * Handles the reply to a device-registration RPC made while an account is being added, and passes
 * the outcome back to the owning AddAccountManagerImpl. The constructor captures the request
 * context; onSuccess forwards the RPC result with that context, and onFailure turns the error into
 * a SmartIdError reported under the same tag. Both handlers delegate to static methods on the
 * manager, and onValidate delegates to Util.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.param.RegisterDeviceData;
import ee.talrolor.smartid.dto.jsonrpc.result.RegisterAccountResult;
import ee.talrolor.smartid.dto.jsonrpc.result.RegisterDeviceResult;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.tse.SmartIdTSE;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCError;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.tse.network.RPCCallbackNonUIThread;
import ee.talrolor.smartid.util.Util;

import o.addSubmitClientSecondPartListenerTag;
import o.setAuthCSRTransactionUUID;

/**
 * Callback for the register device RPC call made while adding an account.
 */
class AddAccountManagerImpl$5 extends RPCCallbackNonUIThread<RPCResponse<RegisterDeviceResult>>
{
    /**
     * Manager instance that every handler reports back to; it is passed to each static call on
     * AddAccountManagerImpl.
     */
    private AddAccountManagerImpl addAccountManager;
    /**
     * Tag sent with both the success and the failure report, so the manager can match either
     * outcome to this request.
     */
    private String tag;
    private String firstValue;
    private String secondValue;
    private RegisterDeviceData registerDeviceData;
    private String thirdValue;
    
    /**
     * Stores the request values unchanged so onSuccess can hand them back together with the RPC
     * result.
     */
    AddAccountManagerImpl$5(final AddAccountManagerImpl addAccountManager, final RPCRequest rpcRequest, final SmartIdTSE smartIdTSE, final String tag, final String firstValue, final String secondValue, final RegisterDeviceData registerDeviceData, final String thirdValue) {
        super(rpcRequest, smartIdTSE);
        this.addAccountManager = addAccountManager;
        this.tag = tag;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.registerDeviceData = registerDeviceData;
        this.thirdValue = thirdValue;
    }
    
    @Override
    public void onFailure(final setAuthCSRTransactionUUID<RPCResponse<RegisterDeviceResult>> setAuthCSRTransactionUUID, final RPCError rpcError, final Throwable t) {
        final ServiceAccess serviceAccess = AddAccountManagerImpl.access$3900(this.addAccountManager);
        final String tag = this.tag;
        // Combines the service access, the RPC error and the throwable with two values from the
        // manager into a single SmartIdError.
        final SmartIdError error = SmartIdError.from(serviceAccess, rpcError, t, AddAccountManagerImpl.access$4600(), AddAccountManagerImpl.access$4700());
        AddAccountManagerImpl.access$4500(this.addAccountManager, tag, error, null, false);
    }
    
    @Override
    public void onSuccess(final setAuthCSRTransactionUUID<RPCResponse<RegisterDeviceResult>> setAuthCSRTransactionUUID, final addSubmitClientSecondPartListenerTag<RPCResponse<RegisterDeviceResult>> addSubmitClientSecondPartListenerTag) {
        // Reads the RPC result from the response wrapper before passing it on.
        final Object result = addSubmitClientSecondPartListenerTag.RemoteActionCompatParcelizer.getResult();
        AddAccountManagerImpl.access$4100(this.addAccountManager, this.tag, this.firstValue, this.secondValue, (RegisterAccountResult) result, this.registerDeviceData, this.thirdValue);
    }
    
    @Override
    public boolean onValidate(final setAuthCSRTransactionUUID<RPCResponse<RegisterDeviceResult>> setAuthCSRTransactionUUID, final addSubmitClientSecondPartListenerTag<RPCResponse<RegisterDeviceResult>> addSubmitClientSecondPartListenerTag) {
        // Whatever Util.validateResponse returns for the wrapper is returned here unchanged.
        return Util.validateResponse(addSubmitClientSecondPartListenerTag);
    }
}
