package ee.talrolor.smartid.inter

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.ValidatePinResp

/**
 * Listener for the validatePin call results
 */
interface ValidatePinListener : ServiceListener {
    fun onValidatePinSuccess(tag: String, resp: ValidatePinResp)

    fun onValidatePinFailed(tag: String, error: SmartIdError)
}
