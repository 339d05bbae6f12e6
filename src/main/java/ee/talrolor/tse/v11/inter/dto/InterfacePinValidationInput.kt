package ee.talrolor.tse.v11.inter.dto

data class InterfacePinValidationInput(val reference: String?, val pin: String?)
