package ee.talrolor.tse.v11.inter.dto

/** One hash to sign with the key of keyId, and the PIN that unlocks the key's client share. */
class InterfaceConfirmTransactionInput(
    val keyId: String,
    val keyType: String,
    val accountUUID: String,
    val transactionUUID: String,
    val transactionSignatureScheme: String?,
    val transactionHash: String,
    val transactionHashType: String,
    val pin: String
)
