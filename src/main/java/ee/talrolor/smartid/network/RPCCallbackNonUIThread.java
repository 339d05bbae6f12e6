package ee.talrolor.smartid.network;

import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCRequest;

import retrofit2.Call;
import retrofit2.Response;

/**
 * An RPCCallback whose handling runs on a worker thread instead of the thread Retrofit calls back on.
 */
public abstract class RPCCallbackNonUIThread<T> extends RPCCallback<T> {

    public RPCCallbackNonUIThread(RPCRequest request, ServiceAccess serviceAccess) {
        super(request, serviceAccess);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        new Thread(() -> RPCCallbackNonUIThread.super.onResponse(call, response)).start();
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        new Thread(() -> RPCCallbackNonUIThread.super.onFailure(call, throwable)).start();
    }
}
