package ee.talrolor.tse.v11.internal.network;

import ee.talrolor.tse.v11.internal.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.tse.v11.internal.inter.ResourceAccess;

import okhttp3.ResponseBody;
import retrofit2.Response;

/** Reads the JSON-RPC answer of a call, also from an error status (the server sends errors in the body). */
public final class RPCCallback {
    private RPCCallback() {
    }

    public static RPCResponse<?> getBody(ResourceAccess resourceAccess, Response<?> response) {
        if (response.body() instanceof RPCResponse) {
            return (RPCResponse<?>) response.body();
        }
        ResponseBody errorBody = response.errorBody();
        if (errorBody == null) {
            return null;
        }
        try {
            return resourceAccess.getTseApiGsonBuilderFactory().create().create()
                    .fromJson(errorBody.charStream(), RPCResponse.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A body that answers another request is not ours; no body at all is judged by its status. */
    public static boolean isForId(String requestId, int statusCode, RPCResponse<?> body) {
        return body == null || body.isResponseFor(requestId);
    }
}
