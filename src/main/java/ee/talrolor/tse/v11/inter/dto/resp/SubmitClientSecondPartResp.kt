package ee.talrolor.tse.v11.inter.dto.resp

data class SubmitClientSecondPartResp(
    val tag: String?,
    val keyId: String,
    val csrTransactionUUID: String?
)
