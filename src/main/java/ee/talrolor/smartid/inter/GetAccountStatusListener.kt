package ee.talrolor.smartid.inter

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.GetAccountStatusResp

/**
 * Listener for the getAccountStatus call results
 */
interface GetAccountStatusListener : ServiceListener {
    fun onGetAccountStatusSuccess(tag: String, resp: GetAccountStatusResp)

    fun onGetAccountStatusFailed(tag: String, error: SmartIdError)
}
