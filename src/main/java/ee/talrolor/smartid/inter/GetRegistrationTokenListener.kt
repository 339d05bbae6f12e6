package ee.talrolor.smartid.inter

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.GetRegistrationTokenResp

/**
 * Listener for the getRegistrationToken call results
 */
interface GetRegistrationTokenListener : ServiceListener {
    fun onGetRegistrationTokenSuccess(tag: String, resp: GetRegistrationTokenResp)

    fun onGetRegistrationTokenFailed(tag: String, error: SmartIdError)
}
