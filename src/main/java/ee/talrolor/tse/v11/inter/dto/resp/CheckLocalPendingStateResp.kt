package ee.talrolor.tse.v11.inter.dto.resp

data class CheckLocalPendingStateResp(
    val tag: String?,
    val keyId: String?,
    val localPendingStateType: String,
    val transactionUUID: String?,
    val modulusBits: String?
)
