package ee.talrolor.smartid.inter

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.DeleteAccountResp

/**
 * Listener for the deleteAccount call results
 */
interface DeleteAccountListener : ServiceListener {
    fun onDeleteAccountSuccess(tag: String, resp: DeleteAccountResp)

    fun onDeleteAccountFailed(tag: String, error: SmartIdError)
}
