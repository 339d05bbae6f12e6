package ee.talrolor.smartid.inter

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.GetPRNGTestResultResp

/**
 * Listener for the getPRNGTestResult call results
 */
interface GetPRNGTestResultListener : ServiceListener {
    fun onGetPRNGTestResultSuccess(tag: String, resp: GetPRNGTestResultResp)

    fun onGetPRNGTestResultFailed(tag: String, error: SmartIdError)
}
