package ee.talrolor.smartid.inter

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.AddAccountResp

/**
 * Listener for the addAccount call results
 */
interface AddAccountListener : ServiceListener {
    fun onAddAccountSuccess(tag: String, resp: AddAccountResp)

    fun onAddAccountFailed(tag: String, error: SmartIdError)
}
