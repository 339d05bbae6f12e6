package ee.talrolor.smartid.tse.inter;

import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.RefreshCloneDetectionResp;

/**
 * Result of a clone-detection refresh of a key.
 */
public interface RefreshCloneDetectionListener extends TSEListener {
    void onRefreshCloneDetectionSuccess(String requestId, RefreshCloneDetectionResp resp);

    void onRefreshCloneDetectionFailed(String requestId, TSEError error);
}
