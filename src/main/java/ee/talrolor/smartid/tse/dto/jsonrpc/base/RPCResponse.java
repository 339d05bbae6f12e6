/*
 * Receives a JSON-RPC response whose result has type T, with separate result and error fields.
 * isError is true whenever an error is set, whatever the result holds.
 */
package ee.talrolor.smartid.tse.dto.jsonrpc.base;

import android.text.TextUtils;

import java.io.Serializable;

public class RPCResponse<T> implements Serializable
{
	private static final long serialVersionUID = 8704977188565975466L;
	
	private RPCError error;
	private String jsonrpc;
	private String id;
	private T result;
	
	public RPCResponse()
{
}

@Override
public String toString()
{
	return "RPCResponse{" +
			"jsonrpc='" + jsonrpc + '\'' +
			", id='" + id + '\'' +
			", error=" + error +
			", result=" + result +
			'}';
}

public boolean isResponseFor(String id)
{
	// TextUtils.equals treats two nulls as equal, so a null id matches a response that has no id.
	return TextUtils.equals(id, this.id);
}

public void setResult(T result)
{
	this.result = result;
}

public void setId(String id)
{
	this.id = id;
}

public void setError(RPCError error)
{
	this.error = error;
}

public boolean isError()
{
	return error != null;
}

public T getResult()
{
	return result;
}

public String getId()
{
	return id;
}

public RPCError getError()
{
	return error;
}

}
