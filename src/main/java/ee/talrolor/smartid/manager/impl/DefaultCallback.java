package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.ReusableSmartIdErrorContext;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCError;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.dto.jsonrpc.result.EmptyResult;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.inter.SmartIdErrorContext;
import ee.talrolor.smartid.inter.Validatable;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorClassId;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorComponentId;
import ee.talrolor.smartid.network.RPCCallback;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The callback of the transaction and RP-request calls: onResponse hands the answer to
 * dispatchOnce, which runs the RPCCallback checks on it and then, once, the first runnable for a
 * result or the second for an EmptyResult. Every failure reaches onFailureWithError.
 */
abstract class DefaultCallback<T extends RPCResponse<?>> extends RPCCallback<T> {
    private final SmartIdErrorContext errorContext;
    private Runnable onResult;
    private Runnable onEmptyResult;
    private boolean dispatched;

    DefaultCallback(RPCRequest request, ServiceAccess serviceAccess) {
        super(request, serviceAccess);
        this.errorContext = new ReusableSmartIdErrorContext(serviceAccess, TechnicalErrorComponentId.SERVICE,
                TechnicalErrorClassId.TRANSACTION_AND_RP_REQUEST_MANAGER_IMPL);
    }

    public abstract void onFailureWithError(Call<T> call, SmartIdError error);

    final synchronized void dispatchOnce(Runnable onResult, Runnable onEmptyResult, Call<T> call, Response<T> response) {
        if (dispatched) {
            return;
        }
        dispatched = true;
        this.onResult = onResult;
        this.onEmptyResult = onEmptyResult;
        super.onResponse(call, response);
    }

    @Override
    public boolean onValidate(Call<T> call, Response<T> response) {
        Object result = response.body() != null ? response.body().getResult() : null;
        return result != null && (!(result instanceof Validatable) || ((Validatable) result).isValid());
    }

    @Override
    public void onSuccess(Call<T> call, Response<T> response) {
        if (response.body().getResult() instanceof EmptyResult) {
            onEmptyResult.run();
        } else {
            onResult.run();
        }
    }

    @Override
    public void onFailure(Call<T> call, RPCError error, Throwable throwable) {
        onFailureWithError(call, error != null ? SmartIdError.from(errorContext, error) : SmartIdError.from(errorContext, throwable));
    }
}
