package ee.talrolor.smartid.inter

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.ReKeyResp

/**
 * Listener for the reKey call results
 */
interface ReKeyListener : ServiceListener {
    fun onReKeySuccess(tag: String, resp: ReKeyResp)

    fun onReKeyFailed(tag: String, error: SmartIdError)
}
