package ee.talrolor.smartid.mapper.pinvalidation

import ee.talrolor.smartid.tse.dto.PinValidationError
import ee.talrolor.tse.v11.inter.dto.InterfacePinValidationError

/**
 * The TSE's PIN validation error as the service reports it.
 */
class PinValidationErrorMapper {

    fun toService(error: InterfacePinValidationError): PinValidationError =
        PinValidationError(error.reference, error.pin, error.errorCode, error.errorMessage)
}
