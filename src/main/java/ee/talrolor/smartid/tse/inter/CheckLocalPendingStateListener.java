package ee.talrolor.smartid.tse.inter;

import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.CheckLocalPendingStateResp;

/**
 * Result of SmartIdTSE.checkLocalPendingState.
 */
public interface CheckLocalPendingStateListener extends TSEListener {
    void onCheckLocalPendingStateSuccess(String requestId, CheckLocalPendingStateResp resp);

    void onCheckLocalPendingStateFailed(String requestId, TSEError error);
}
