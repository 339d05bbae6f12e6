package ee.talrolor.smartid.tse.inter;

import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.ValidateKeyCreationResp;

/**
 * Result of SmartIdTSE.validateKeyCreationResponse.
 */
public interface ValidateKeyCreationResponseListener extends TSEListener {
    void onValidateKeyCreationResponseSuccess(String requestId, ValidateKeyCreationResp resp);

    void onValidateKeyCreationResponseFailed(String requestId, TSEError error);
}
