/*
 * Copies tag and keyReference from a wrapped EncryptKeyResp into the interface EncryptKeyResp, and
 * returns null when the input is null.
 */
package ee.talrolor.tse.v10.wrapper.internal.tse.mapper

import ee.talrolor.smartid.tse.dto.jsonrpc.resp.EncryptKeyResp
import ee.talrolor.tse.v11.inter.dto.resp.EncryptKeyResp as InterEncryptKeyResp

internal class EncryptKeyRespMapper {

    fun toInterfaceOrNull(item: EncryptKeyResp?): InterEncryptKeyResp? {
        return item?.let {
            InterEncryptKeyResp(
                tag = it.tag,
                keyReference = it.keyReference
            )
        }
    }

}
