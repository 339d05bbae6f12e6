package ee.talrolor.tse.v11.internal.dto.jsonrpc.base;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ee.talrolor.tse.v11.internal.dto.jsonrpc.TseAccountKeyStatus;

import java.io.Serializable;

/** The error of a JSON-RPC answer: code, message and data (which may carry the key's status). */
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
        if (data == null || !data.isJsonObject()) {
            return null;
        }
        JsonObject object = data.getAsJsonObject();
        return new RPCErrorData(object.has("keyInfo")
                ? new com.google.gson.Gson().fromJson(object.get("keyInfo"), TseAccountKeyStatus.class) : null);
    }

    public String getDataRaw() {
        return data == null ? null : data.toString();
    }

    @Override
    public String toString() {
        return "RPCError{code=" + code + ", message='" + message + "'}";
    }
}
