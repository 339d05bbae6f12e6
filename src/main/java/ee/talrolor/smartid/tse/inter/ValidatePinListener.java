package ee.talrolor.smartid.tse.inter;

import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.ValidatePinResp;

/**
 * Result of SmartIdTSE.validatePins.
 */
public interface ValidatePinListener extends TSEListener {
    void onValidatePinSuccess(String requestId, ValidatePinResp resp);

    void onValidatePinFailed(String requestId, TSEError error);
}
