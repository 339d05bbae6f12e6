package ee.talrolor.tse.v11.inter.dto.resp

data class InitializeKeyAndKeyStatesResp(
    val tag: String?,
    val accountUUID: String?,
    val keyId: String,
    val keyUUID: String?,
    val keyType: String?
)
