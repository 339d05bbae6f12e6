package ee.talrolor.smartid.mapper.inter;

import ee.talrolor.smartid.dto.jsonrpc.resp.GetAccountStatusResp;
import ee.talrolor.smartid.dto.jsonrpc.result.GetAccountStatusResult;

/**
 * The server's account status as the listener's answer, with the raw JSON it came in.
 */
public interface GetAccountStatusMapper {

    GetAccountStatusResp toResp(GetAccountStatusResult result, String resultSerialized, String tag);
}
