package ee.talrolor.tse.v11.inter.dto.resp

data class GenerateKeysResp(
    val tag: String?,
    val keyRefs: List<String>,
    val timeTakenMS: Long
)
