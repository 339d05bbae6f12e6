/*
 * Parameters for submitting a signature: account UUID, request data and its encoding name,
 * freshness token and transaction UUID, all final and set in the constructor.
 */
package ee.talrolor.smartid.tse.dto.jsonrpc.param;

import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCParams;

public class SubmitSignatureParams extends RPCParams
{
	private static final long serialVersionUID = 1031614366956030996L;
	
	private final String accountUUID;
	private final String requestData;
	private final String requestDataEncoding;
	private final String freshnessToken;
	private final String transactionUUID;

public SubmitSignatureParams(String accountUUID, String requestData, String requestDataEncoding, String freshnessToken, String transactionUUID)
{
	this.accountUUID = accountUUID;
	this.requestData = requestData;
	this.requestDataEncoding = requestDataEncoding;
	this.freshnessToken = freshnessToken;
	this.transactionUUID = transactionUUID;
}

@Override
public String toString()
{
	// As in the other param classes, the base RPCParams toString is appended after this class's
	// fields.
	return "SubmitSignatureParams{" +
			"accountUUID='" + accountUUID + '\'' +
			", requestData='" + requestData + '\'' +
			", requestDataEncoding='" + requestDataEncoding + '\'' +
			", freshnessToken='" + freshnessToken + '\'' +
			", transactionUUID='" + transactionUUID + '\'' +
			"} " + super.toString();
}

/**
 * This is the only getter in the class; none of the other fields has one here.
 */
@SuppressWarnings("unused")
public String getTransactionUUID()
{
	return transactionUUID;
}

}
