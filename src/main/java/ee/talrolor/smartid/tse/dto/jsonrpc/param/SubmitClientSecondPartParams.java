/*
 * Parameters for submitting a client second part: request data, the name of its encoding and a
 * freshness token, all set once in the constructor. Unlike the other submit params, it carries no
 * account UUID.
 */
package ee.talrolor.smartid.tse.dto.jsonrpc.param;

import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCParams;

public class SubmitClientSecondPartParams extends RPCParams
{
	private static final long serialVersionUID = -1703751932368376418L;
	
	private final String requestData;
	private final String requestDataEncoding;
	private final String freshnessToken;

public SubmitClientSecondPartParams(String requestData, String requestDataEncoding, String freshnessToken)
{
	this.requestData = requestData;
	this.requestDataEncoding = requestDataEncoding;
	this.freshnessToken = freshnessToken;
}

@Override
public String toString()
{
	// The output ends with the base RPCParams string.
	return "SubmitClientSecondPartParams{" +
			"requestData='" + requestData + '\'' +
			", requestDataEncoding='" + requestDataEncoding + '\'' +
			", freshnessToken='" + freshnessToken + '\'' +
			"} " + super.toString();
}

}
