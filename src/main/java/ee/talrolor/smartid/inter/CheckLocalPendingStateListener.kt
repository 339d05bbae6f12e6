package ee.talrolor.smartid.inter

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.CheckLocalPendingStateResp

/**
 * Listener for the checkLocalPendingState call results
 */
interface CheckLocalPendingStateListener : ServiceListener {
    fun onCheckLocalPendingStateSuccess(tag: String, resp: CheckLocalPendingStateResp)

    fun onCheckLocalPendingStateFailed(tag: String, error: SmartIdError)
}
