package ee.talrolor.smartid.inter

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.GetDeviceAttestationResp

/**
 * Listener for the getDeviceAttestation call results
 */
interface GetDeviceAttestationListener : ServiceListener {
    fun onGetDeviceAttestationSuccess(tag: String, resp: GetDeviceAttestationResp)

    fun onGetDeviceAttestationFailed(tag: String, error: SmartIdError)
}
