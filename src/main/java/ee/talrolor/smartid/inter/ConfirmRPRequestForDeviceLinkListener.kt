package ee.talrolor.smartid.inter

import ee.talrolor.smartid.dto.jsonrpc.resp.ConfirmRPRequestForDeviceLinkResp

/**
 * Listener for the confirmRPRequestForDeviceLink call results
 */
interface ConfirmRPRequestForDeviceLinkListener : ServiceListener {
    fun onConfirmRPRequestForDeviceLinkSuccess(tag: String, resp: ConfirmRPRequestForDeviceLinkResp)
}
