package ee.talrolor.tse.v11.inter.dto.resp

data class ConfirmTransactionResp(
    val transactionUUID: String?,
    val tag: String?,
    val certificate: String?
)
