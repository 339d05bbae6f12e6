package ee.talrolor.smartid.tse.inter;

import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.NewFreshnessTokenResp;

/**
 * Result of fetching a new freshness token for a key.
 */
public interface NewFreshnessTokenListener extends TSEListener {
    void onNewFreshnessTokenSuccess(String requestId, NewFreshnessTokenResp resp);

    void onNewFreshnessTokenFailed(String requestId, TSEError error);
}
