package ee.talrolor.smartid.inter

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.ConfirmRPRequestResp

/**
 * Listener for the confirmRPRequest call results
 */
interface ConfirmRPRequestListener : ServiceListener {
    fun onConfirmRPRequestSuccess(tag: String, resp: ConfirmRPRequestResp)

    fun onConfirmRPRequestFailed(tag: String, error: SmartIdError)
}
