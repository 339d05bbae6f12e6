package ee.talrolor.smartid.inter

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.CancelTransactionResp

/**
 * Listener for the cancelTransaction call results
 */
interface CancelTransactionListener : ServiceListener {
    fun onCancelTransactionSuccess(tag: String, resp: CancelTransactionResp)

    fun onCancelTransactionFailed(tag: String, error: SmartIdError)
}
