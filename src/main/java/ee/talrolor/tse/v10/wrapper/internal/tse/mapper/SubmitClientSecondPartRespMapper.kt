/*
 * Converts the TSE SubmitClientSecondPartResp into the interface class of the same simple name,
 * which the import alias keeps apart, by copying tag, keyId and csrTransactionUUID.
 */
package ee.talrolor.tse.v10.wrapper.internal.tse.mapper

import ee.talrolor.tse.v11.inter.dto.resp.SubmitClientSecondPartResp
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.SubmitClientSecondPartResp as TseSubmitClientSecondPartResp

internal class SubmitClientSecondPartRespMapper {

    fun toInterfaceOrNull(item: TseSubmitClientSecondPartResp?): SubmitClientSecondPartResp? {
        // Null input gives null.
        return item?.let { toInterface(it) }
    }

    fun toInterface(item: TseSubmitClientSecondPartResp): SubmitClientSecondPartResp {
        return SubmitClientSecondPartResp(
            tag = item.tag,
            keyId = item.keyId,
            csrTransactionUUID = item.csrTransactionUUID,
        )
    }
}
