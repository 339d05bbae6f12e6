package ee.talrolor.tse.v11.inter.dto.resp

data class GenerateDiffieHellmanKeyPairResp(
    val tag: String?,
    val diffieHellmanPublicKeyEncoded: String,
    val diffieHellmanGroupId: Long
)
