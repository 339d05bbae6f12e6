package ee.talrolor.tse.v11.internal.dto.jsonrpc.base;

import java.io.Serializable;
import java.util.UUID;

/** A JSON-RPC 2.0 request; its id is the first 8 characters of a random UUID. */
public class RPCRequest<T> implements Serializable {
    private final String jsonrpc = "2.0";
    private final String id = UUID.randomUUID().toString().substring(0, 8);
    private final String method;
    private final T params;

    public RPCRequest(String method, T params) {
        this.method = method;
        this.params = params;
    }

    public String getId() {
        return id;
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
