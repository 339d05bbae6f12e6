package ee.talrolor.smartid.inter

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.GetAppInstanceUUIDResp

/**
 * Listener for the getAppInstanceUUID call results
 */
interface GetAppInstanceUUIDListener : ServiceListener {
    fun onGetAppInstanceUUIDSuccess(tag: String, resp: GetAppInstanceUUIDResp)

    fun onGetAppInstanceUUIDFailed(tag: String, error: SmartIdError)
}
