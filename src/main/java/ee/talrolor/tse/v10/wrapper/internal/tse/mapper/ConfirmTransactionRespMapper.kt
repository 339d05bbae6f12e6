/*
 * Turns a wrapped ConfirmTransactionResp into the interface type by copying transactionUUID and
 * tag. A null input gives null.
 */
package ee.talrolor.tse.v10.wrapper.internal.tse.mapper

import ee.talrolor.smartid.tse.dto.jsonrpc.resp.ConfirmTransactionResp
import ee.talrolor.tse.v11.inter.dto.resp.ConfirmTransactionResp as InterConfirmTransactionResp

internal class ConfirmTransactionRespMapper {

    fun toInterfaceOrNull(item: ConfirmTransactionResp?): InterConfirmTransactionResp? {
        return item?.let {
            // certificate is always set to null here, whatever the input.
            InterConfirmTransactionResp(
                transactionUUID = it.transactionUUID,
                tag = it.tag,
                certificate = null
            )
        }
    }

}
