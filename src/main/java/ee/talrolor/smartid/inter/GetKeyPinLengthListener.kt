package ee.talrolor.smartid.inter

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.GetKeyPinLengthResp

/**
 * Listener for the getKeyPinLength call results
 */
interface GetKeyPinLengthListener : ServiceListener {
    fun onGetKeyPinLengthSuccess(tag: String, resp: GetKeyPinLengthResp)

    fun onGetKeyPinLengthFailed(tag: String, error: SmartIdError)
}
