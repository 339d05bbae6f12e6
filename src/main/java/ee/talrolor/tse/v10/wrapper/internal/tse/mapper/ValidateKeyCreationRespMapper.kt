/*
 * Copies tag and isValid from the TSE key-creation validation response into the interface
 * response, returning null for null input.
 */
package ee.talrolor.tse.v10.wrapper.internal.tse.mapper

import ee.talrolor.tse.v11.inter.dto.resp.ValidateKeyCreationResp
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.ValidateKeyCreationResp as TseValidateKeyCreationResp

internal class ValidateKeyCreationRespMapper {

    fun toInterfaceOrNull(item: TseValidateKeyCreationResp?): ValidateKeyCreationResp? {
        return item?.let {
            ValidateKeyCreationResp(
                tag = it.tag,
                isValid = it.isValid,
            )
        }
    }
}
