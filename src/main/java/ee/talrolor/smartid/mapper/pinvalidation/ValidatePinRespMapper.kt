package ee.talrolor.smartid.mapper.pinvalidation

import ee.talrolor.smartid.dto.jsonrpc.resp.ValidatePinResp
import ee.talrolor.tse.v11.inter.dto.resp.InterfaceValidatePinResp

/**
 * The TSE's PIN validation result as the service reports it: valid, or the first PIN's error.
 */
class ValidatePinRespMapper(private val pinValidationErrorMapper: PinValidationErrorMapper) {

    fun toService(resp: InterfaceValidatePinResp): ValidatePinResp =
        ValidatePinResp(resp.tag ?: "", resp.errors?.firstOrNull()?.let { pinValidationErrorMapper.toService(it) })
}
