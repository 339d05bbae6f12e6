package ee.talrolor.smartid.network;

import ee.talrolor.smartid.dto.ReusableSmartIdErrorContext;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorClassId;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorComponentId;
import ee.talrolor.tse.v11.inter.dto.AuthorizationRequiredException;
import ee.talrolor.tse.v11.inter.dto.ClientTooOldException;
import ee.talrolor.tse.v11.inter.dto.HttpErrorCodeResponseException;
import ee.talrolor.tse.v11.inter.dto.InvalidResponseIdException;
import ee.talrolor.tse.v11.inter.dto.InvalidResponseResultException;
import ee.talrolor.tse.v11.inter.dto.SystemUnderMaintenanceException;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCError;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCResponse;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer of a JSON-RPC call of the service: HTTP 401, 480 and 580 (authorization required,
 * client too old, system under maintenance) fail the call and reach the system event listeners;
 * an answer to another request id, a non-200 code without a JSON-RPC body, a JSON-RPC error or a
 * result that onValidate refuses fail it; everything else reaches onSuccess.
 */
public abstract class RPCCallback<T> implements Callback<T> {
    private final String requestId;
    private final ServiceAccess serviceAccess;

    public RPCCallback(RPCRequest request, ServiceAccess serviceAccess) {
        this.requestId = request != null ? request.getId() : null;
        this.serviceAccess = serviceAccess;
    }

    public abstract boolean onValidate(Call<T> call, Response<T> response);

    public abstract void onSuccess(Call<T> call, Response<T> response);

    public abstract void onFailure(Call<T> call, RPCError error, Throwable throwable);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        Exception systemError = response.code() == 401 ? new AuthorizationRequiredException()
                : response.code() == 480 ? new ClientTooOldException()
                : response.code() == 580 ? new SystemUnderMaintenanceException() : null;
        if (systemError != null) {
            onFailure(call, null, systemError);
            serviceAccess.getListenerAccess().notifySystemEventsListeners(SmartIdError.from(
                    new ReusableSmartIdErrorContext(serviceAccess, TechnicalErrorComponentId.SERVICE,
                            TechnicalErrorClassId.SPLIT_KEY_SERVICE), systemError));
            serviceAccess.setHammerTimeEventTimestamp();
            return;
        }
        RPCResponse<?> body = getBody(response);
        if (body != null && !body.isResponseFor(requestId)) {
            onFailure(call, null, new InvalidResponseIdException());
            serviceAccess.setHammerTimeEventTimestamp();
        } else if (body == null && response.code() != 200) {
            onFailure(call, null, new HttpErrorCodeResponseException(response.code()));
            serviceAccess.setHammerTimeEventTimestamp();
        } else if (body == null || !body.isError()) {
            if (onValidate(call, response)) {
                onSuccess(call, response);
            } else {
                serviceAccess.setHammerTimeEventTimestamp();
                onFailure(call, null, new InvalidResponseResultException());
            }
        } else {
            onFailure(call, body.getError(), null);
            serviceAccess.setHammerTimeEventTimestamp();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        onFailure(call, null, throwable);
    }

    private RPCResponse<?> getBody(Response<T> response) {
        if (response.body() instanceof RPCResponse) {
            return (RPCResponse<?>) response.body();
        }
        ResponseBody errorBody = response.errorBody();
        if (errorBody == null) {
            return null;
        }
        try {
            return serviceAccess.getServiceAPIGsonBuilderFactory().createBuilder().create()
                    .fromJson(errorBody.charStream(), RPCResponse.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
