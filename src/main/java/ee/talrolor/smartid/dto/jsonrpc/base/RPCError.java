package ee.talrolor.smartid.dto.jsonrpc.base;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.Serializable;

/** The error of a backend answer: code, message and data, also kept as the raw JSON it came in. */
public class RPCError implements Serializable {
    private long code;
    private String message;
    private JsonElement data;

    public long getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public RPCErrorData getData() {
        return data == null || !data.isJsonObject() ? null : new Gson().fromJson(data, RPCErrorData.class);
    }

    public String getDataRaw() {
        return data == null ? null : data.toString();
    }

    @Override
    public String toString() {
        return "RPCError{code=" + code + ", message='" + message + "', data=" + getDataRaw() + '}';
    }
}
