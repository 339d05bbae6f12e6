/*
 * Serializable confirmation result whose listenerTag becomes the base tag, so isFor matches on it.
 */
package ee.talrolor.smartid.dto.jsonrpc.resp

import ee.talrolor.smartid.dto.Signature

data class ConfirmTransactionResp(
    val listenerTag: String,
    val transactionUUID: String,
    val signature: Signature?,
    val callbackUrl: String?
) : BaseResp(listenerTag) {
    companion object {
        /**
         * A fixed serialVersionUID keeps the serialized form stable across class changes.
         */
        private const val serialVersionUID = -7918660849660397763L
    }
}
