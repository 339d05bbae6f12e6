/*
 * Builds an outgoing JSON-RPC 2.0 request from a method name and its params, and tags it with a
 * short generated id that RPCResponse.isResponseFor can compare against.
 */
package ee.talrolor.smartid.tse.dto.jsonrpc.base;

import ee.talrolor.smartid.tse.util.Util;

import java.io.Serializable;

public class RPCRequest implements Serializable
{
	private static final long serialVersionUID = 358828458441033117L;
	
	private String jsonrpc;
	private String id;
	private String method;
	private RPCParams params;
	
	public RPCRequest(String method, RPCParams params)
{
	jsonrpc = "2.0";
	// The id is the first 8 characters of a generated UUID; setId can replace it afterwards.
	id = Util.generateUUID().substring(0, 8);
	this.method = method;
	this.params = params;
}

@Override
public String toString()
{
	return "RPCRequest{" +
			"jsonrpc='" + jsonrpc + '\'' +
			", id=" + id +
			", method='" + method + '\'' +
			", params=" + params +
			'}';
}

public void setId(String id)
{
	this.id = id;
}

public RPCParams getParams()
{
	return params;
}

public String getMethod()
{
	return method;
}

public String getId()
{
	return id;
}

}
