package ee.talrolor.smartid.inter

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.GetAccountsResp

/**
 * Listener for the getAccounts call results
 */
interface GetAccountsListener : ServiceListener {
    fun onGetAccountsSuccess(tag: String, resp: GetAccountsResp)

    fun onGetAccountsFailed(tag: String, error: SmartIdError)
}
