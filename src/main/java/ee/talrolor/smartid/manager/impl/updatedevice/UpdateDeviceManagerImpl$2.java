/*
 * Receives the JSON-RPC outcome of one updateDevice request and routes it back into
 * UpdateDeviceManagerImpl. The request, the service access, the sent device data, the key and the
 * trigger reason are fixed at construction. onValidate checks a response with
 * Util.validateResponse. onSuccess and onFailure hand the stored values to handleUpdateSuccess or
 * handleUpdateFailure, and both of those release the manager's update lock, so each outcome
 * delivered here ends the update that holds the lock.
 */
package ee.talrolor.smartid.manager.impl.updatedevice;

import ee.talrolor.smartid.dto.jsonrpc.base.RPCError;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.dto.jsonrpc.param.RegisterDeviceData;
import ee.talrolor.smartid.dto.jsonrpc.result.UpdateDeviceResult;
import ee.talrolor.smartid.dto.updatedevice.UpdateDeviceTriggerReason;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.network.RPCCallback;
import ee.talrolor.smartid.util.Util;

import retrofit2.Call;
import unnamed.ResponseHolder;

class UpdateDeviceManagerImpl$2 extends RPCCallback<RPCResponse<UpdateDeviceResult>> {
    /**
     * The exact data that was sent, kept so that a success stores its hash and attestation as the
     * last state the server has.
     */
    private RegisterDeviceData data;
    private String serviceKey;
    private UpdateDeviceManagerImpl this$0;
    private UpdateDeviceTriggerReason reason;

    @Override // ee.talrolor.smartid.network.RPCCallback
    public boolean onValidate(Call<RPCResponse<UpdateDeviceResult>> call, ResponseHolder<RPCResponse<UpdateDeviceResult>> response) {
        int z = 2 % 2;
        int i = counterIndex + 95;
        counterSeed = i % 128;
        int i2 = i % 2;
        boolean validateResponse = Util.validateResponse(response);
        int i3 = counterSeed + 9;
        counterIndex = i3 % 128;
        int i4 = i3 % 2;
        return validateResponse;
    }

    private static int counterSeed = 1;
    private static int counterIndex = 0;

    /**
     * serviceKey is later passed where the handlers expect an action id, so listener lookups and
     * UI notifications use it as their key.
     */
    UpdateDeviceManagerImpl$2(UpdateDeviceManagerImpl updateDeviceManagerImpl, RPCRequest rPCRequest, ServiceAccess serviceAccess, RegisterDeviceData data, String serviceKey, UpdateDeviceTriggerReason reason) {
        super(rPCRequest, serviceAccess);
        this.this$0 = updateDeviceManagerImpl;
        this.data = data;
        this.serviceKey = serviceKey;
        this.reason = reason;
    }

    @Override // ee.talrolor.smartid.network.RPCCallback
    public void onSuccess(Call<RPCResponse<UpdateDeviceResult>> call, ResponseHolder<RPCResponse<UpdateDeviceResult>> response) {
        int z = 2 % 2;
        int i = counterIndex + 61;
        counterSeed = i % 128;
        if (i % 2 == 0) {
            this.this$0.handleUpdateSuccess(this.data, this.serviceKey, this.reason);
            throw null;
        }
        this.this$0.handleUpdateSuccess(this.data, this.serviceKey, this.reason);
        int i2 = counterIndex + 5;
        counterSeed = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * The failure handler schedules a retry alarm, and whether that alarm is the forced or the
     * plain retry action depends on this reason.
     */
    @Override // ee.talrolor.smartid.network.RPCCallback
    public void onFailure(Call<RPCResponse<UpdateDeviceResult>> call, RPCError rpcError, Throwable t) {
        int z = 2 % 2;
        int i = counterIndex + 75;
        counterSeed = i % 128;
        if (i % 2 == 0) {
            this.this$0.handleUpdateFailure(rpcError, t, this.serviceKey, this.reason);
            int i2 = 98 / 0;
        } else {
            this.this$0.handleUpdateFailure(rpcError, t, this.serviceKey, this.reason);
        }
        int i3 = counterSeed + 59;
        counterIndex = i3 % 128;
        int i4 = i3 % 2;
    }
}
