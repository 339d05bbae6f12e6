package ee.talrolor.tse.v11.inter.dto.resp

data class InitializeKeyAndKeyStatesResp(
    val tag: String?,
    val keyStateData: String?,
    val keyId: String,
    val keyUUID: String?,
    val keyStateExtra: String?
)
