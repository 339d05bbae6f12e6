package ee.talrolor.tse.v11.inter.dto.resp

data class ValidateKeyCreationResp(
    val tag: String?,
    val isValid: Boolean
)
