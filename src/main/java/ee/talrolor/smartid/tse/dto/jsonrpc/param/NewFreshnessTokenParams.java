/*
 * Parameters for a new freshness token request: an account UUID and a key type. Both are set
 * through setters after default construction rather than through a constructor.
 */
package ee.talrolor.smartid.tse.dto.jsonrpc.param;

import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCParams;

public class NewFreshnessTokenParams extends RPCParams
{
	private static final long serialVersionUID = 9131628772852811726L;
	
	private String accountUUID;
	private String keyType;

@Override
public String toString()
{
	return "NewFreshnessTokenParams{" +
			"accountUUID='" + accountUUID + '\'' +
			", keyType='" + keyType + '\'' +
			'}';
}

public void setKeyType(String keyType)
{
	this.keyType = keyType;
}

public void setAccountUUID(String accountUUID)
{
	this.accountUUID = accountUUID;
}

}
