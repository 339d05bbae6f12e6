package ee.talrolor.smartid.network;

import ee.talrolor.smartid.dto.ReusableSmartIdErrorContext;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCError;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.inter.SmartIdErrorContext;
import ee.talrolor.smartid.inter.Validatable;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorClassId;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorComponentId;

import retrofit2.Call;
import retrofit2.Response;

/**
 * An RPCCallback that hands its caller the request id with the response body, or with the error:
 * the service's own JSON-RPC error or a failure of the call. A body whose result is missing or
 * not valid is an invalid response.
 */
public abstract class Callback<T extends RPCResponse<?>> extends RPCCallback<T> {
    private final String requestId;
    private final SmartIdErrorContext errorContext;

    public Callback(RPCRequest request, ServiceAccess serviceAccess) {
        super(request, serviceAccess);
        this.requestId = request != null ? request.getId() : null;
        this.errorContext = new ReusableSmartIdErrorContext(serviceAccess, TechnicalErrorComponentId.SERVICE,
                TechnicalErrorClassId.SPLIT_KEY_SERVICE);
    }

    public abstract void onSuccess(String requestId, T payload);

    public abstract void onFailure(String requestId, SmartIdError error);

    @Override
    public boolean onValidate(Call<T> call, Response<T> response) {
        T body = response.body();
        Object result = body != null ? body.getResult() : null;
        return result != null && (!(result instanceof Validatable) || ((Validatable) result).isValid());
    }

    @Override
    public void onSuccess(Call<T> call, Response<T> response) {
        onSuccess(requestId, response.body());
    }

    @Override
    public void onFailure(Call<T> call, RPCError error, Throwable throwable) {
        onFailure(requestId, error != null ? SmartIdError.from(errorContext, error) : SmartIdError.from(errorContext, throwable));
    }
}
