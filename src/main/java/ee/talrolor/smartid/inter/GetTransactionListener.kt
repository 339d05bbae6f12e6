package ee.talrolor.smartid.inter

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.GetTransactionResp

/**
 * Listener for the getTransaction call results
 */
interface GetTransactionListener : ServiceListener {
    fun onGetTransactionSuccess(tag: String, resp: GetTransactionResp)

    fun onGetTransactionFailed(tag: String, error: SmartIdError)
}
