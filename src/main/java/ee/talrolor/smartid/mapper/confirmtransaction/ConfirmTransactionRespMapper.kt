package ee.talrolor.smartid.mapper.confirmtransaction

import ee.talrolor.smartid.dto.jsonrpc.resp.ConfirmTransactionResp
import ee.talrolor.tse.v11.inter.dto.resp.ConfirmTransactionResp as InterConfirmTransactionResp

/**
 * The TSE's confirmation result as the service reports it, with the callback URL that the
 * confirmation was started with. The TSE's result holds the transaction, the tag and the final
 * signature's value (its field certificate).
 */
class ConfirmTransactionRespMapper(private val signatureMapper: SignatureMapper) {

    fun toService(resp: InterConfirmTransactionResp, callbackUrl: String?): ConfirmTransactionResp =
        ConfirmTransactionResp(resp.tag ?: "", resp.transactionUUID ?: "", signatureMapper.toService(resp.certificate), callbackUrl)
}
