package ee.talrolor.tse.v11.inter.dto.resp

data class EncryptKeyResp(
    val tag: String?,
    val keyReference: String
)
