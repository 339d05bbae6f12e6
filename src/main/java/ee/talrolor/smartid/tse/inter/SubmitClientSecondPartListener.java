package ee.talrolor.smartid.tse.inter;

import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.SubmitClientSecondPartResp;

/**
 * Result of submitting the client's second part of a key.
 */
public interface SubmitClientSecondPartListener extends TSEListener {
    void onSubmitClientSecondPartSuccess(String requestId, SubmitClientSecondPartResp resp);

    void onSubmitClientSecondPartFailed(String requestId, TSEError error);
}
