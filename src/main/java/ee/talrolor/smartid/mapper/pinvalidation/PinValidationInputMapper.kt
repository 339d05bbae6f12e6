package ee.talrolor.smartid.mapper.pinvalidation

import ee.talrolor.smartid.dto.PinValidationInput
import ee.talrolor.tse.v11.inter.dto.InterfacePinValidationInput

/**
 * The service's PIN validation input as the TSE takes it.
 */
class PinValidationInputMapper {

    fun toInterface(input: PinValidationInput): InterfacePinValidationInput =
        InterfacePinValidationInput(input.reference, input.pin)
}
