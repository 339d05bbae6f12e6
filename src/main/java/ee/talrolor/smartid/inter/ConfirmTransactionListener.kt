package ee.talrolor.smartid.inter

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.ConfirmTransactionResp

/**
 * Listener for the confirmTransaction call results
 */
interface ConfirmTransactionListener : ServiceListener {
    fun onConfirmTransactionSuccess(tag: String, resp: ConfirmTransactionResp)

    fun onConfirmTransactionFailed(tag: String, error: SmartIdError)
}
