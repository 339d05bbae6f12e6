package ee.talrolor.smartid.tse.inter;

import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.EncryptKeyResp;

/**
 * Result of SmartIdTSE.encryptKey.
 */
public interface EncryptKeyListener extends TSEListener {
    void onEncryptKeySuccess(String requestId, EncryptKeyResp resp);

    void onEncryptKeyFailed(String requestId, TSEError error);
}
