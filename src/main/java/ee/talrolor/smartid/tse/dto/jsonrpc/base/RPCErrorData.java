/*
 * Carries the data part of a JSON-RPC error, which here is only an account key status; toString
 * and getKeyStatusInfo expose the same keyInfo field.
 */
package ee.talrolor.smartid.tse.dto.jsonrpc.base;

import ee.talrolor.smartid.tse.dto.jsonrpc.AccountKeyStatus;

import java.io.Serializable;

public class RPCErrorData implements Serializable
{
	private static final long serialVersionUID = 5658436703863964798L;
	
	private AccountKeyStatus keyInfo;
	
	public RPCErrorData() { }

public RPCErrorData(AccountKeyStatus keyInfo)
{
	this.keyInfo = keyInfo;
}

@Override
public String toString()
{
	return "RPCErrorData{" +
			"keyInfo=" + keyInfo +
			'}';
}

@SuppressWarnings("unused")
public AccountKeyStatus getKeyStatusInfo()
{
	return keyInfo;
}

}
