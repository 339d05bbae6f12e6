package ee.talrolor.smartid.inter

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.GetDeviceFingerprintResp

/**
 * Listener for the getDeviceFingerprint call results
 */
interface GetDeviceFingerprintListener : ServiceListener {
    fun onGetDeviceFingerprintSuccess(tag: String, resp: GetDeviceFingerprintResp)

    fun onGetDeviceFingerprintFailed(tag: String, error: SmartIdError)
}
