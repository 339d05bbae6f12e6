/*
 * Converts TSE PIN validation errors into interface errors, copying reference, pin, error code and
 * message unchanged.
 */
package ee.talrolor.tse.v10.wrapper.internal.tse.mapper

import ee.talrolor.smartid.tse.dto.PinValidationError
import ee.talrolor.tse.v11.inter.dto.InterfacePinValidationError

internal class PinValidationErrorMapper {

    fun toInterfaceListOrNull(items: ArrayList<PinValidationError>?): ArrayList<InterfacePinValidationError>? {
        // A null list stays null rather than becoming empty; otherwise each element is mapped in
        // order into a new ArrayList.
        return items?.map { toInterface(it) }?.toCollection(ArrayList())
    }

    fun toInterface(item: PinValidationError): InterfacePinValidationError {
        return InterfacePinValidationError(
            reference = item.reference,
            pin = item.pin,
            errorCode = item.errorCode,
            errorMessage = item.errorMessage,
        )
    }
}
