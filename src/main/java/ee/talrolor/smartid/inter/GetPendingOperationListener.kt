package ee.talrolor.smartid.inter

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.GetPendingOperationResp

/**
 * Listener for the getPendingOperation call results
 */
interface GetPendingOperationListener : ServiceListener {
    fun onGetPendingOperationSuccess(tag: String, resp: GetPendingOperationResp)

    fun onGetPendingOperationFailed(tag: String, error: SmartIdError)
}
