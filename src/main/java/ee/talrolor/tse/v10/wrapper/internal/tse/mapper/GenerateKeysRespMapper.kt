/*
 * Copies tag, keyRefs and timeTakenMS from a wrapped GenerateKeysResp into the interface
 * GenerateKeysResp. A null response maps to null, and no field value is changed.
 */
package ee.talrolor.tse.v10.wrapper.internal.tse.mapper

import ee.talrolor.smartid.tse.dto.jsonrpc.resp.GenerateKeysResp
import ee.talrolor.tse.v11.inter.dto.resp.GenerateKeysResp as InterGenerateKeysResp

internal class GenerateKeysRespMapper {

    fun toInterfaceOrNull(item: GenerateKeysResp?): InterGenerateKeysResp? {
        return item?.let {
            InterGenerateKeysResp(
                tag = it.tag,
                keyRefs = it.keyRefs,
                timeTakenMS = it.timeTakenMS
            )
        }
    }

}
