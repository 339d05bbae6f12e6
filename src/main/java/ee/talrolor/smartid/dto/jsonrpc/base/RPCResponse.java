package ee.talrolor.smartid.dto.jsonrpc.base;

import java.io.Serializable;

/** A JSON-RPC 2.0 answer of the app's backend: a result, or an error. */
public class RPCResponse<T> implements Serializable {
    private String jsonrpc;
    private String id;
    private T result;
    private RPCError error;

    public boolean isResponseFor(String requestId) {
        return requestId != null && requestId.equals(id);
    }

    public boolean isError() {
        return error != null;
    }

    public String getId() {
        return id;
    }

    public T getResult() {
        return result;
    }

    public RPCError getError() {
        return error;
    }

    @Override
    public String toString() {
        return "RPCResponse{id='" + id + "', error=" + error + ", result=" + result + '}';
    }
}
