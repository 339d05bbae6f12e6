/*
 * Maps a wrapped CheckLocalPendingStateResp to the interface version. It passes
 * localPendingStateType through CheckLocalPendingStateTypeMapper and copies tag, keyId and
 * transactionUUID as they are. toInterfaceOrNull returns null for null input.
 */
package ee.talrolor.tse.v10.wrapper.internal.tse.mapper

import ee.talrolor.smartid.tse.dto.jsonrpc.resp.CheckLocalPendingStateResp
import ee.talrolor.tse.v11.inter.dto.resp.CheckLocalPendingStateResp as InterCheckLocalPendingStateResp

internal class CheckLocalPendingStateRespMapper(
    private val typeMapper: CheckLocalPendingStateTypeMapper
) {

    fun toInterfaceOrNull(item: CheckLocalPendingStateResp?): InterCheckLocalPendingStateResp? {
        return if (item != null) {
            toInterface(item)
        } else {
            null
        }
    }

    fun toInterface(item: CheckLocalPendingStateResp): InterCheckLocalPendingStateResp {
        // modulusBits is always null in the result, so callers get no modulus size from this
        // mapper.
        return InterCheckLocalPendingStateResp(
            tag = item.tag,
            keyId = item.keyId,
            localPendingStateType = typeMapper.toInterface(item.localPendingStateType),
            transactionUUID = item.transactionUUID,
            modulusBits = null
        )
    }

}
