package ee.talrolor.smartid.inter

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.GetServicePropertiesResp

/**
 * Listener for the getServiceProperties call results
 */
interface GetServicePropertiesListener : ServiceListener {
    fun onGetServicePropertiesSuccess(tag: String, resp: GetServicePropertiesResp)

    fun onGetServicePropertiesFailed(tag: String, error: SmartIdError)
}
