package ee.talrolor.smartid.dto.jsonrpc.resp;

import ee.talrolor.smartid.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.dto.jsonrpc.result.RegisterAccountResult;

/**
 * The response of registerDevice and registerAccount.
 */
public class RegisterAccountResp extends RPCResponse<RegisterAccountResult> {
}
