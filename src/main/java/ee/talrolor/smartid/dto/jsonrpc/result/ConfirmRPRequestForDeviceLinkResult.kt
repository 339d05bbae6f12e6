/*
 * Wraps one DeviceLinkRpRequest and is valid only when its requestType exactly equals
 * GET_SIGNING_CERTIFICATE, with case counting.
 */
package ee.talrolor.smartid.dto.jsonrpc.result

import ee.talrolor.smartid.inter.Validatable

data class ConfirmRPRequestForDeviceLinkResult(val rpRequest: DeviceLinkRpRequest) : Validatable {

    override fun isValid(): Boolean {
        return rpRequest.requestType == "GET_SIGNING_CERTIFICATE"
    }
}
