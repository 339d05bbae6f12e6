package ee.talrolor.smartid.tse.inter;

import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.ConfirmTransactionResp;

/**
 * Result of SmartIdTSE.confirmTransaction.
 */
public interface ConfirmTransactionListener extends TSEListener {
    void onConfirmTransactionSuccess(String requestId, ConfirmTransactionResp resp);

    void onConfirmTransactionFailed(String requestId, TSEError error);
}
