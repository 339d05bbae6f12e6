/*
 * Parameters for a clone-detection refresh call: the account, request data with the name of its
 * encoding, and a freshness token, all final and fixed in the constructor.
 */
package ee.talrolor.smartid.tse.dto.jsonrpc.param;

import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCParams;

public class RefreshCloneDetectionParams extends RPCParams
{
	private static final long serialVersionUID = 3361954119363026305L;
	
	private final String accountUUID;
	private final String requestData;
	private final String requestDataEncoding;
	private final String freshnessToken;

public RefreshCloneDetectionParams(String accountUUID, String requestData, String requestDataEncoding, String freshnessToken)
{
	this.accountUUID = accountUUID;
	this.requestData = requestData;
	this.requestDataEncoding = requestDataEncoding;
	this.freshnessToken = freshnessToken;
}

@Override
public String toString()
{
	// The base RPCParams toString is appended after the closing brace, so the output shows this
	// class's fields first and the base's after them.
	return "RefreshCloneDetectionParams{" +
			"accountUUID='" + accountUUID + '\'' +
			", requestData='" + requestData + '\'' +
			", requestDataEncoding='" + requestDataEncoding + '\'' +
			", freshnessToken='" + freshnessToken + '\'' +
			"} " + super.toString();
}

}
