/*
 * Converts the TSE PIN validation response into the interface response, copying the tag and
 * delegating the error list to the injected PinValidationErrorMapper.
 */
package ee.talrolor.tse.v10.wrapper.internal.tse.mapper

import ee.talrolor.smartid.tse.dto.jsonrpc.resp.ValidatePinResp as TseValidatePinResp
import ee.talrolor.tse.v11.inter.dto.resp.InterfaceValidatePinResp

internal class ValidatePinRespMapper(
    private val errorMapper: PinValidationErrorMapper,
) {

    fun toInterfaceOrNull(item: TseValidatePinResp?): InterfaceValidatePinResp? {
        return item?.let { toInterface(it) }
    }

    fun toInterface(item: TseValidatePinResp): InterfaceValidatePinResp {
        // A null error list is passed through as null, not turned into an empty list.
        return InterfaceValidatePinResp(
            tag = item.tag,
            errors = errorMapper.toInterfaceListOrNull(item.errors),
        )
    }
}
