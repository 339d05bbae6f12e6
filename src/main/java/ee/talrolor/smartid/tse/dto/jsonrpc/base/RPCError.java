/*
 * Holds a JSON-RPC error: a numeric code, a message and optional data wrapped together with its
 * raw JSON. getData and getDataRaw read the parsed and raw forms from that one wrapper.
 */
package ee.talrolor.smartid.tse.dto.jsonrpc.base;

import ee.talrolor.smartid.tse.dto.ResultWithRawJson;

import java.io.Serializable;

public class RPCError implements Serializable
{
	private static final long serialVersionUID = 5970647475801687203L;
	
	private ResultWithRawJson<RPCErrorData> data;
	private String message;
	private long code;

public RPCError()
{
	// The default constructor leaves code 0 and the data null, so both data getters then return
	// null.
	this(0, null, null);
}

public RPCError(long code, String msg, ResultWithRawJson<RPCErrorData> data)
{
	this.code = code;
	this.message = msg;
	this.data = data;
}
	
public RPCErrorData getData()
{
	return data == null ? null : data.getDeserialized();
}

public String getDataRaw()
{
	return data == null ? null : data.getSerialized();
}

@Override
public String toString()
{
	return "RPCError{" +
			"code=" + code +
			", message='" + message + '\'' +
			", data=" + data +
			'}';
}

public String getMessage()
{
	return message;
}

public long getCode()
{
	return code;
}

}
