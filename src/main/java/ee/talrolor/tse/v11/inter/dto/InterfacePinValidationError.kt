package ee.talrolor.tse.v11.inter.dto

data class InterfacePinValidationError(
    val reference: String?,
    val pin: String?,
    val errorCode: Int,
    val errorMessage: String?
)
