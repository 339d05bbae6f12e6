package unnamed

import ee.talrolor.smartid.dto.KeyReference
import ee.talrolor.smartid.dto.PinValidationInput
import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.TransactionInteractionWrapper
import ee.talrolor.smartid.dto.deviceattestation.DeviceAttestation
import ee.talrolor.smartid.dto.deviceattestation.DeviceAttestationNonce
import ee.talrolor.smartid.dto.jsonrpc.resp.CheckLocalPendingStateResp
import ee.talrolor.smartid.dto.jsonrpc.resp.ConfirmTransactionResp
import ee.talrolor.smartid.dto.jsonrpc.resp.GetAccountStatusResp
import ee.talrolor.smartid.dto.jsonrpc.resp.GetRPRequestResp
import ee.talrolor.smartid.dto.jsonrpc.resp.GetTransactionResp
import ee.talrolor.smartid.tse.dto.PinValidationError

/**
 * The signing library's values as plugin messages and back (the mapping of SmartIdResponseMapper and
 * SmartIdMappers, on the SidApiMessages types).
 */
object SidConverters {
    private const val KEY_REFERENCE_DATA = -1993491036
    private const val DEVICE_ATTESTATION_MESSAGE = -564089066

    /** The keyed conversions of the result listeners: the key names the message type the caller casts to. */
    fun dispatch(args: Array<out Any?>, key: Int, check: Int, clock: Int): Any = when (key) {
        KEY_REFERENCE_DATA -> toKeyReferenceData(args[0] as KeyReference)
        DEVICE_ATTESTATION_MESSAGE -> toDeviceAttestation(args[0] as DeviceAttestation)
        else -> throw IllegalArgumentException("no conversion $key")
    }

    fun toSidError(error: SmartIdError): SidApiMessages.SidError = SidApiMessages.SidError.Builder()
        .setCode(error.code)
        .setMessage(error.message)
        .setHumanReadableErrorCodeName(error.humanReadableErrorCodeName)
        .setRawErrorData(error.rawErrorData)
        .setTransactionUuid(error.transactionUuid)
        .build()

    fun toKeyReference(data: SidApiMessages.KeyReferenceData) = KeyReference(data.value, data.tseTag)

    fun toKeyReferenceData(keyReference: KeyReference): SidApiMessages.KeyReferenceData =
        SidApiMessages.KeyReferenceData.Builder().setValue(keyReference.value).setTseTag(keyReference.tseTag).build()

    fun toPinValidation(request: SidApiMessages.PinValidationRequest) =
        PinValidationInput(request.keyReference.value, request.keyReference.tseTag, request.pin)

    /** The error's key reference value comes from the library, its TSE tag from the validated request. */
    fun toPinValidationError(request: SidApiMessages.PinValidationRequest, error: PinValidationError?) = error?.let {
        SidApiMessages.PinValidationError(
            it.pin, SidApiMessages.KeyReferenceData(it.reference, request.keyReference.tseTag), it.errorMessage, it.errorCode.toLong()
        )
    }

    fun toAttestationChallenge(bytes: ByteArray) = DeviceAttestationNonce(bytes)

    fun toDeviceAttestation(attestation: DeviceAttestation) = SidApiMessages.DeviceAttestationMessage(
        attestation.isSuccessfulAttestationApiCall(), attestation.isAttestationTokenPresent(), attestation.getAttestationToken(),
        attestation.getAttestationApiErrorCode().toLong(),
        when {
            attestation.isAttestationSystemPlayIntegrity() -> SidApiMessages.AttestationProvider.PLAY_INTEGRITY
            attestation.isAttestationSystemSafetyDetect() -> SidApiMessages.AttestationProvider.SAFETY_DETECT
            else -> null
        }
    )

    fun toTransaction(resp: GetTransactionResp) = SidApiMessages.TransactionInfo(
        resp.accountUUID, resp.transactionUUID, SidApiMessages.TransactionType.valueOf(resp.transactionType),
        SidApiMessages.TransactionSource.valueOf(resp.transactionSource), SidApiMessages.TransactionState.valueOf(resp.state),
        toResultCode(resp.resultCode), resp.ttlSec.toLong(), resp.rpName, toInteraction(resp.interaction),
        resp.verificationCodeChoices().toList(), resp.verificationCode(), resp.linkedSessionID
    )

    /** The wire names drop the underscores inside DISPLAYTEXTANDPIN and CONFIRMATIONMESSAGE; other codes are SERVER_CANCELLED. */
    private fun toResultCode(value: String?): SidApiMessages.TransactionResultCode? = when (value) {
        null -> null
        "USER_REFUSED_DISPLAYTEXTANDPIN" -> SidApiMessages.TransactionResultCode.USER_REFUSED_DISPLAY_TEXT_AND_PIN
        "USER_REFUSED_CONFIRMATIONMESSAGE" -> SidApiMessages.TransactionResultCode.USER_REFUSED_CONFIRMATION_MESSAGE
        "USER_REFUSED_CONFIRMATIONMESSAGE_WITH_VC_CHOICE" ->
            SidApiMessages.TransactionResultCode.USER_REFUSED_CONFIRMATION_MESSAGE_WITH_VC_CHOICE
        else -> SidApiMessages.TransactionResultCode.values().firstOrNull { it.name == value }
            ?: SidApiMessages.TransactionResultCode.SERVER_CANCELLED
    }

    private fun toInteraction(interaction: TransactionInteractionWrapper?) = interaction?.let {
        val type = when (it.type) {
            "displayTextAndPIN" -> SidApiMessages.InteractionType.DISPLAY_TEXT_AND_PIN
            "verificationCodeChoice" -> SidApiMessages.InteractionType.VERIFICATION_CODE_CHOICE
            "confirmationMessage" -> SidApiMessages.InteractionType.CONFIRMATION_MESSAGE
            "confirmationMessageAndVerificationCodeChoice" ->
                SidApiMessages.InteractionType.CONFIRMATION_MESSAGE_AND_VERIFICATION_CODE_CHOICE
            else -> throw IllegalArgumentException("TransactionInteractionType ${it.type}")
        }
        SidApiMessages.Interaction(type, it.displayText)
    }

    fun toRpRequest(resp: GetRPRequestResp) = SidApiMessages.RpRequest(
        resp.accountUUID, resp.rpRequestUUID, resp.rpName, SidApiMessages.RpRequestType.valueOf(resp.requestType), resp.ttlSec.toLong()
    )

    fun toAccountStatus(resp: GetAccountStatusResp) = SidApiMessages.AccountStatus(
        resp.accountUUID, resp.numberOfAccounts, resp.status,
        resp.registration?.let {
            SidApiMessages.AccountRegistration(it.state, it.resultCode, it.documentNumber, it.timeoutSource, it.missingApproval)
        },
        resp.keys.orEmpty().map {
            SidApiMessages.AccountKeyStatus(
                it.keyUUID, it.keyType, it.status, it.documentNumber, it.lockInfo?.pinAttemptsLeft?.toLong(),
                it.lockInfo?.lockDurationSec?.toLong()
            )
        },
        resp.pushConfiguration?.let {
            SidApiMessages.PushNotificationConfig.Builder().setToken(it.pushNotificationToken).setChannel(it.pushNotificationChannel).build()
        }
    )

    fun toConfirmedTransaction(resp: ConfirmTransactionResp) = SidApiMessages.ConfirmedTransaction(
        resp.transactionUUID,
        resp.signature?.let { SidApiMessages.Signature(it.digestAlgorithm, it.scheme, it.value) },
        resp.callbackUrl
    )

    fun toLocalPendingState(resp: CheckLocalPendingStateResp) = SidApiMessages.LocalPendingState(
        resp.localPendingStateReferenceId, resp.accountUUID, resp.keyType?.let { SidApiMessages.KeyType.valueOf(it) },
        toLocalPendingStateType(resp.localPendingStateType), resp.transactionUUID
    )

    /** The wire values are camelCase. */
    private fun toLocalPendingStateType(value: String) = when (value) {
        "none" -> SidApiMessages.LocalPendingStateType.NONE
        "addAccount" -> SidApiMessages.LocalPendingStateType.ADD_ACCOUNT
        "rekey" -> SidApiMessages.LocalPendingStateType.RE_KEY
        "confirmTransaction" -> SidApiMessages.LocalPendingStateType.CONFIRM_TRANSACTION
        else -> throw IllegalArgumentException("LocalPendingStateType $value")
    }
}
