package ee.talrolor.smartid.dto.jsonrpc.base;

import java.io.Serializable;
import java.util.UUID;

/** A JSON-RPC 2.0 request to the app's backend; its id is the first 8 characters of a random UUID. */
public class RPCRequest<T extends RPCParams> implements Serializable {
    private final String jsonrpc = "2.0";
    private String id = UUID.randomUUID().toString().substring(0, 8);
    private final String method;
    private final T params;

    public RPCRequest(String method, T params) {
        this.method = method;
        this.params = params;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMethod() {
        return method;
    }

    public T getParams() {
        return params;
    }

    @Override
    public String toString() {
        return "RPCRequest{id='" + id + "', method='" + method + "', params=" + params + '}';
    }
}
