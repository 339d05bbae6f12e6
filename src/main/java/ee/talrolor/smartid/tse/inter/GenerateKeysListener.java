package ee.talrolor.smartid.tse.inter;

import ee.talrolor.smartid.cryptolib.dto.TestResult;
import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.GenerateKeysResp;

/**
 * Progress and result of SmartIdTSE.generateKeys.
 */
public interface GenerateKeysListener extends TSEListener {
    void onGenerateKeysSuccess(String requestId, GenerateKeysResp resp);

    void onGenerateKeysFailed(String requestId, TSEError error);

    void onGenerateKeysProgress(String requestId, int current, int total);

    void onGenerateKeysPRNGTestUpdate(String requestId, TestResult[] results);
}
