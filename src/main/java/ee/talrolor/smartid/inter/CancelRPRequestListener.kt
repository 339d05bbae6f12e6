package ee.talrolor.smartid.inter

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.CancelRPRequestResp

/**
 * Listener for the cancelRPRequest call results
 */
interface CancelRPRequestListener : ServiceListener {
    fun onCancelRPRequestSuccess(tag: String, resp: CancelRPRequestResp)

    fun onCancelRPRequestFailed(tag: String, error: SmartIdError)
}
