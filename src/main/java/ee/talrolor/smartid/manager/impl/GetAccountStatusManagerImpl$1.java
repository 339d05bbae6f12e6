package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.ResultWithRawJson;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCError;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.dto.jsonrpc.result.GetAccountStatusResult;
import ee.talrolor.smartid.inter.GetAccountStatusListener;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.network.RPCCallback;

import java.util.Objects;

import unnamed.OpaqueInt;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Callback for one getAccountStatus request. It keeps the account identifier and listener key
 * needed to store the result and notify the UI.
 */
class GetAccountStatusManagerImpl$1 extends RPCCallback<RPCResponse<ResultWithRawJson<GetAccountStatusResult>>> {
    private static int stateIndex;
    private static int stateSeed;
    private String accountIdentifier;
    private String listenerKey;
    private GetAccountStatusManagerImpl owner;

    static {
        int initialSeed = 0;
        stateIndex = 1;
        stateSeed = initialSeed;
    }

    GetAccountStatusManagerImpl$1(GetAccountStatusManagerImpl owner, RPCRequest request, ServiceAccess serviceAccess, String accountIdentifier, String listenerKey) {
        super(request, serviceAccess);
        this.accountIdentifier = accountIdentifier;
        this.listenerKey = listenerKey;
        this.owner = owner;
    }

    /**
     * The error is built from a new error context together with the RPC error and the throwable,
     * then sent to whatever listener is registered under listenerKey.
     */
    @Override
    public void onFailure(Call<RPCResponse<ResultWithRawJson<GetAccountStatusResult>>> lock, RPCError error, Throwable throwable) {
        int i = 2 % 2;
        int i1 = stateSeed + 3;
        stateIndex = i1 % 128;
        int i2 = i1 % 2;
        GetAccountStatusManagerImpl.getServiceAccess(this.owner).getCallbackManager().notifyErrorToUI(this.listenerKey, GetAccountStatusManagerImpl.getServiceAccess(this.owner).getListenerAccess().getListener(this.listenerKey, true, GetAccountStatusListener.class), SmartIdError.from(GetAccountStatusManagerImpl.errorContextOf(this.owner), error, throwable));
        int i3 = stateSeed + 125;
        stateIndex = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 26 / 0;
        }
    }

    /**
     * Accepts the response only when the holder, its value and its result are all non-null and the
     * result reports itself valid; any missing level returns false.
     */
    @Override
    public boolean onValidate(Call<RPCResponse<ResultWithRawJson<GetAccountStatusResult>>> lock, Response<RPCResponse<ResultWithRawJson<GetAccountStatusResult>>> holder) {
        int i = 2 % 2;
        int i1 = stateSeed + 117;
        stateIndex = i1 % 128;
        int i2 = i1 % 2;
        if (holder != null && holder.body() != null && holder.body().getResult() != null) {
            int i3 = stateIndex + 87;
            stateSeed = i3 % 128;
            int i4 = i3 % 2;
            if (holder.body().getResult().isValid()) {
                return true;
            }
        }
        int i5 = stateSeed + 47;
        stateIndex = i5 % 128;
        int i6 = i5 % 2;
        return false;
    }

    /**
     * Storage is updated first (account status, then key labels) and the listener is notified
     * after. When no listener is registered, storage is still updated.
     */
    @Override
    public void onSuccess(Call<RPCResponse<ResultWithRawJson<GetAccountStatusResult>>> lock, Response<RPCResponse<ResultWithRawJson<GetAccountStatusResult>>> holder) {
        int i = 2 % 2;
        int i1 = stateSeed + 19;
        stateIndex = i1 % 128;
        int i2 = i1 % 2;
        GetAccountStatusManagerImpl.getLog(this.owner);
        Object response = holder.body();
        Object[] args = new Object[3];
        // onValidate checks only down to getResult, so requireNonNull throws here if the
        // deserialized or serialized part is missing.
        GetAccountStatusResult result = (GetAccountStatusResult) Objects.requireNonNull(Objects.requireNonNull(holder.body()).getResult().getDeserialized());
        String serialized = Objects.requireNonNull(Objects.requireNonNull(holder.body()).getResult().getSerialized());
        GetAccountStatusManagerImpl.storeAccountStatusOf(this.owner, result, this.accountIdentifier);
        args[0] = this.owner;
        args[1] = result;
        args[2] = this.accountIdentifier;
        int first = OpaqueInt.next();
        int second = OpaqueInt.next();
        GetAccountStatusManagerImpl.dispatch(559251987, OpaqueInt.next(), second, OpaqueInt.next(), args, -559251987, first);
        GetAccountStatusListener listener = GetAccountStatusManagerImpl.getServiceAccess(this.owner).getListenerAccess().getListener(this.listenerKey, true, GetAccountStatusListener.class);
        if (listener == null) {
            return;
        }
        // The raw serialized JSON is passed to the mapper together with the deserialized result.
        listener.onGetAccountStatusSuccess(this.listenerKey, GetAccountStatusManagerImpl.getServiceAccess(this.owner).getMapperAccess().getGetAccountStatusMapper().toResp(result, serialized, this.listenerKey));
        int i3 = stateSeed + 9;
        stateIndex = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
    }
}
