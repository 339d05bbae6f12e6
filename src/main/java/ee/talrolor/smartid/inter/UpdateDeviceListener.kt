package ee.talrolor.smartid.inter

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.UpdateDeviceResp

/**
 * Listener for the updateDevice call results
 */
interface UpdateDeviceListener : ServiceListener {
    fun onUpdateDeviceSuccess(tag: String, resp: UpdateDeviceResp)

    fun onUpdateDeviceFailed(tag: String, error: SmartIdError)
}
