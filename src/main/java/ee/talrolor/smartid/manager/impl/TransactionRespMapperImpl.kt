package ee.talrolor.smartid.manager.impl

import ee.talrolor.smartid.dto.TransactionInteractionWrapper
import ee.talrolor.smartid.dto.jsonrpc.Transaction
import ee.talrolor.smartid.dto.jsonrpc.TransactionInteraction
import ee.talrolor.smartid.dto.jsonrpc.resp.GetTransactionResp
import ee.talrolor.smartid.inter.ServiceAccess
import ee.talrolor.smartid.manager.inter.TransactionRespMapper

/**
 * A transaction of the service as the UI gets it. Its verification code is the server's
 * (USE_SERVER_PROVIDED), or computed from the data to be signed (CALCULATE_FROM_DTBS, with fake
 * codes beside it for a multi-code choice), or none (DO_NOT_SHOW).
 */
class TransactionRespMapperImpl(private val serviceAccess: ServiceAccess) : TransactionRespMapper {

    override fun map(requestID: String, transaction: Transaction): GetTransactionResp =
        GetTransactionResp(
            requestID,
            transaction.transactionUUID,
            transaction.accountUUID,
            transaction.transactionType,
            transaction.transactionSource,
            transaction.state,
            transaction.resultCode,
            transaction.ttlSec,
            transaction.rpName,
            transaction.interaction?.let { toWrapper(it, transaction) },
            null
        )

    /**
     * True when the code the user chose is the transaction's real verification code.
     */
    override fun isValidVerificationCodeMapping(verificationCode: String, transaction: Transaction): Boolean {
        val interaction = transaction.interaction ?: return false
        return when (interaction.vcBehavior) {
            TransactionInteraction.INTERACTION_BEHAVIOR_USE_SERVER_PROVIDED ->
                verificationCode == interaction.verificationCode?.correctCode
            TransactionInteraction.INTERACTION_BEHAVIOR_CALCULATE_FROM_DTBS ->
                serviceAccess.verificationCodeManager.isValidVerificationCode(verificationCode, transaction.hash)
            else -> false
        }
    }

    private fun toWrapper(interaction: TransactionInteraction, transaction: Transaction): TransactionInteractionWrapper {
        var code: String? = null
        var choices: Array<String>? = null
        when (interaction.vcBehavior) {
            TransactionInteraction.INTERACTION_BEHAVIOR_USE_SERVER_PROVIDED -> {
                code = interaction.verificationCode?.correctCode
                choices = interaction.verificationCode?.codeChoices?.toTypedArray()
            }
            TransactionInteraction.INTERACTION_BEHAVIOR_CALCULATE_FROM_DTBS -> {
                val properties = serviceAccess.propertiesManager
                val fakeCount = if (interaction.isMultiCodeVerification) properties.propMultiCodeVerificationFakeCodeCount else 0
                val codes = serviceAccess.verificationCodeManager.generateRealAndFakeVerificationCodes(
                    transaction.hash, fakeCount, properties.propMultiCodeVerificationFakeCodeMinLevenshteinDistance
                )
                code = codes.first
                if (interaction.isMultiCodeVerification) choices = codes.second.toTypedArray()
            }
        }
        return TransactionInteractionWrapper(interaction.type, interaction.getInteractionDisplayText(), code, choices)
    }
}
