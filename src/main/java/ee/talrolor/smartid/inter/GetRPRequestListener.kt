package ee.talrolor.smartid.inter

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.GetRPRequestResp

/**
 * Listener for the getRPRequest call results
 */
interface GetRPRequestListener : ServiceListener {
    fun onGetRPRequestSuccess(tag: String, resp: GetRPRequestResp)

    fun onGetRPRequestFailed(tag: String, error: SmartIdError)
}
