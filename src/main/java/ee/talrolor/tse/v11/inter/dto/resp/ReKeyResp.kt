package ee.talrolor.tse.v11.inter.dto.resp

data class ReKeyResp(
    val tag: String?,
    val keyId: String,
    val reKeyProcessUUID: String?
)
