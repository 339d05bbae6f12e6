package ee.talrolor.smartid.mapper.confirmtransaction

import ee.talrolor.tse.v11.inter.dto.InterfaceConfirmTransactionInput

/**
 * The transaction to confirm, as the TSE takes it.
 */
class ConfirmTransactionInputMapper {

    fun toInterface(
        keyId: String,
        keyType: String,
        accountUUID: String,
        transactionUUID: String,
        signatureScheme: String?,
        hash: String,
        hashType: String,
        pin: String
    ): InterfaceConfirmTransactionInput =
        InterfaceConfirmTransactionInput(keyId, keyType, accountUUID, transactionUUID, signatureScheme, hash, hashType, pin)
}
