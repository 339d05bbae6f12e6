package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec

/**
 * The signing-library messages between Dart and SidApiPlugin: the host API (set up by SidHostApiSetup), the
 * Flutter API and their message classes. A message travels as the list of its fields, an enum as its
 * ordinal; a result carries the caller's tag and either its data or the error.
 */
object SidApiMessages {
    const val PREFIX = "dev.flutter.pigeon.sid_api"

    /** The token generation type of a registration token (the library's INITIATION_TYPE_*). */
    enum class PinSetupState { IDENTITY_TOKEN, KEY_TOKEN, UNKNOWN }

    /** The key proof algorithm of a registration token (the library's REGISTRATION_TOKEN_ALGORITHM_*). */
    enum class PinUpdateState { MODULI_WITH_NONCE_SHA256 }

    enum class KeyType { AUTHENTICATION, SIGNATURE }

    enum class CancelReason { USER_REFUSED, WRONG_VC, WRONG_AUTH_CODE, USER_REFUSED_INTERACTION, EXPECTED_LINKED_SESSION }

    enum class DeleteReason { USER_INITIATED, SUBMIT_CLIENT2ND_PART_FAILED, USER_REFUSED_RE_KEY }

    enum class TransactionType { AUTHENTICATION, SIGNATURE }

    enum class TransactionSource { RELYING_PARTY, CSR }

    enum class TransactionState { RUNNING, COMPLETE }

    enum class TransactionResultCode {
        OK, USER_REFUSED, TIMEOUT, WRONG_VC, SERVER_ERROR, SERVER_CANCELLED, PROTOCOL_FAILURE, UNKNOWN,
        USER_REFUSED_CERT_CHOICE, USER_REFUSED_CONFIRMATION_MESSAGE, USER_REFUSED_CONFIRMATION_MESSAGE_WITH_VC_CHOICE,
        USER_REFUSED_DISPLAY_TEXT_AND_PIN, USER_REFUSED_INTERACTION, USER_REFUSED_VC_CHOICE
    }

    enum class InteractionType {
        DISPLAY_TEXT_AND_PIN, VERIFICATION_CODE_CHOICE, CONFIRMATION_MESSAGE, CONFIRMATION_MESSAGE_AND_VERIFICATION_CODE_CHOICE
    }

    enum class RpRequestType { AUTHENTICATION, SIGNING, GET_SIGNING_CERTIFICATE }

    interface Result<T> {
        fun success(result: T)
        fun error(error: Throwable)
    }

    /** The reply of a message to Dart: only a failure is reported. */
    interface ErrorCallback {
        fun error(e: Throwable)
    }

    /** A failed call as the Dart side sees it. */
    class FlutterError(val code: String, override val message: String?) : RuntimeException(message)

    private fun <E : Enum<E>> enumOf(values: Array<E>, value: Any?): E? = (value as Int?)?.let { values[it] }

    @Suppress("UNCHECKED_CAST")
    private fun <T> listOf(value: Any?, read: (List<Any?>) -> T): T? = (value as List<Any?>?)?.let(read)

    class SidError(val code: Long, val message: String?, val humanReadableErrorCodeName: String?, val rawErrorData: String?,
                   val transactionUuid: String?) {
        class Builder {
            private var code: Long = 0
            private var message: String? = null
            private var humanReadableErrorCodeName: String? = null
            private var rawErrorData: String? = null
            private var transactionUuid: String? = null
            fun setCode(value: Long) = apply { code = value }
            fun setMessage(value: String?) = apply { message = value }
            fun setHumanReadableErrorCodeName(value: String?) = apply { humanReadableErrorCodeName = value }
            fun setRawErrorData(value: String?) = apply { rawErrorData = value }
            fun setTransactionUuid(value: String?) = apply { transactionUuid = value }
            fun build() = SidError(code, message, humanReadableErrorCodeName, rawErrorData, transactionUuid)
        }

        fun toList(): List<Any?> = listOf(code, message, humanReadableErrorCodeName, rawErrorData, transactionUuid)
    }

    class KeyReferenceData(val value: String, val tseTag: String) {
        class Builder {
            private var value: String? = null
            private var tseTag: String? = null
            fun setValue(value: String) = apply { this.value = value }
            fun setTseTag(value: String) = apply { tseTag = value }
            fun build() = KeyReferenceData(value!!, tseTag!!)
        }

        fun toList(): List<Any?> = listOf(value, tseTag)

        companion object {
            fun fromList(list: List<Any?>) = KeyReferenceData(list[0] as String, list[1] as String)
        }
    }

    class PinValidationRequest(val keyReference: KeyReferenceData, val pin: String) {
        companion object {
            fun fromList(list: List<Any?>) =
                PinValidationRequest(listOf(list[0]) { KeyReferenceData.fromList(it) }!!, list[1] as String)
        }
    }

    class PinValidationError(val pin: String?, val keyReference: KeyReferenceData, val errorMessage: String?, val errorCode: Long) {
        fun toList(): List<Any?> = listOf(pin, keyReference.toList(), errorMessage, errorCode)
    }

    class ValidatedPin(val valid: Boolean, val error: PinValidationError?) {
        class Builder {
            private var valid = false
            private var error: PinValidationError? = null
            fun setValid(value: Boolean) = apply { valid = value }
            fun setError(value: PinValidationError?) = apply { error = value }
            fun build() = ValidatedPin(valid, error)
        }

        fun toList(): List<Any?> = listOf(valid, error?.toList())
    }

    class Interaction(val type: InteractionType, val displayText: String?) {
        fun toList(): List<Any?> = listOf(type.ordinal, displayText)

        companion object {
            fun fromList(list: List<Any?>) = Interaction(enumOf(InteractionType.values(), list[0])!!, list[1] as String?)
        }
    }

    /** A transaction as the library reports it; Dart hands it back when it confirms one. */
    class TransactionInfo(
        val accountUuid: String, val transactionUuid: String, val transactionType: TransactionType,
        val transactionSource: TransactionSource, val state: TransactionState, val resultCode: TransactionResultCode?,
        val ttlSec: Long, val rpName: String?, val interaction: Interaction?, val verificationCodeChoices: List<String>,
        val verificationCode: String?, val linkedSessionId: String?
    ) {
        fun toList(): List<Any?> = listOf(
            accountUuid, transactionUuid, transactionType.ordinal, transactionSource.ordinal, state.ordinal, resultCode?.ordinal,
            ttlSec, rpName, interaction?.toList(), verificationCodeChoices, verificationCode, linkedSessionId
        )

        companion object {
            @Suppress("UNCHECKED_CAST")
            fun fromList(list: List<Any?>) = TransactionInfo(
                list[0] as String, list[1] as String, enumOf(TransactionType.values(), list[2])!!,
                enumOf(TransactionSource.values(), list[3])!!, enumOf(TransactionState.values(), list[4])!!,
                enumOf(TransactionResultCode.values(), list[5]), (list[6] as Number).toLong(), list[7] as String?,
                listOf(list[8]) { Interaction.fromList(it) }, list[9] as List<String>, list[10] as String?, list[11] as String?
            )
        }
    }

    class RpRequest(val accountUuid: String, val rpRequestUuid: String, val rpName: String?, val requestType: RpRequestType,
                    val ttlSec: Long) {
        fun toList(): List<Any?> = listOf(accountUuid, rpRequestUuid, rpName, requestType.ordinal, ttlSec)
    }

    class PendingOperation(val transaction: TransactionInfo?, val rpRequest: RpRequest?) {
        class Builder {
            private var transaction: TransactionInfo? = null
            private var rpRequest: RpRequest? = null
            fun setTransaction(value: TransactionInfo?) = apply { transaction = value }
            fun setRpRequest(value: RpRequest?) = apply { rpRequest = value }
            fun build() = PendingOperation(transaction, rpRequest)
        }

        fun toList(): List<Any?> = listOf(transaction?.toList(), rpRequest?.toList())
    }

    class RegistrationToken(val token: String, val nonce: String, val timeToLiveSec: Long) {
        class Builder {
            private var token: String? = null
            private var nonce: String? = null
            private var timeToLiveSec: Long = 0
            fun setToken(value: String) = apply { token = value }
            fun setNonce(value: String) = apply { nonce = value }
            fun setTimeToLiveSec(value: Long) = apply { timeToLiveSec = value }
            fun build() = RegistrationToken(token!!, nonce!!, timeToLiveSec)
        }

        fun toList(): List<Any?> = listOf(token, nonce, timeToLiveSec)
    }

    class PushNotificationConfig(val token: String?, val channel: String?) {
        class Builder {
            private var token: String? = null
            private var channel: String? = null
            fun setToken(value: String?) = apply { token = value }
            fun setChannel(value: String?) = apply { channel = value }
            fun build() = PushNotificationConfig(token, channel)
        }

        fun toList(): List<Any?> = listOf(token, channel)
    }

    class AppInstanceUuid(val uuid: String) {
        class Builder {
            private var uuid: String? = null
            fun setUuid(value: String) = apply { uuid = value }
            fun build() = AppInstanceUuid(uuid!!)
        }

        fun toList(): List<Any?> = listOf(uuid)
    }

    /** The two ids of an RP request that was confirmed (AuthenticationStarted) or cancelled (CancelAuthentication). */
    open class RpRequestIds(val rpRequestUuid: String?, val accountUuid: String?) {
        fun toList(): List<Any?> = listOf(rpRequestUuid, accountUuid)
    }

    class AuthenticationStarted(rpRequestUuid: String?, accountUuid: String?) : RpRequestIds(rpRequestUuid, accountUuid) {
        class Builder {
            private var rpRequestUuid: String? = null
            private var accountUuid: String? = null
            fun setRpRequestUuid(value: String?) = apply { rpRequestUuid = value }
            fun setAccountUuid(value: String?) = apply { accountUuid = value }
            fun build() = AuthenticationStarted(rpRequestUuid, accountUuid)
        }
    }

    class CancelAuthentication(rpRequestUuid: String?, accountUuid: String?) : RpRequestIds(rpRequestUuid, accountUuid) {
        class Builder {
            private var rpRequestUuid: String? = null
            private var accountUuid: String? = null
            fun setRpRequestUuid(value: String?) = apply { rpRequestUuid = value }
            fun setAccountUuid(value: String?) = apply { accountUuid = value }
            fun build() = CancelAuthentication(rpRequestUuid, accountUuid)
        }
    }

    class EncryptKeyData(val previousKeyReference: KeyReferenceData, val keyReference: KeyReferenceData) {
        class Builder {
            private var previousKeyReference: KeyReferenceData? = null
            private var keyReference: KeyReferenceData? = null
            fun setPreviousKeyReference(value: KeyReferenceData) = apply { previousKeyReference = value }
            fun setKeyReference(value: KeyReferenceData) = apply { keyReference = value }
            fun build() = EncryptKeyData(previousKeyReference!!, keyReference!!)
        }

        fun toList(): List<Any?> = listOf(previousKeyReference.toList(), keyReference.toList())
    }

    class GenerateKeysData(val keys: List<KeyReferenceData>, val timeTakenMs: Long) {
        class Builder {
            private var keys: List<KeyReferenceData> = emptyList()
            private var timeTakenMs: Long = 0
            fun setKeys(value: List<KeyReferenceData>) = apply { keys = value }
            fun setTimeTakenMs(value: Long) = apply { timeTakenMs = value }
            fun build() = GenerateKeysData(keys, timeTakenMs)
        }

        fun toList(): List<Any?> = listOf(keys.map { it.toList() }, timeTakenMs)
    }

    class DeleteAccountData(val accountUuids: List<String>, val accountUuid: String?) {
        class Builder {
            private var accountUuids: List<String> = emptyList()
            private var accountUuid: String? = null
            fun setAccountUuids(value: List<String>) = apply { accountUuids = value }
            fun setAccountUuid(value: String?) = apply { accountUuid = value }
            fun build() = DeleteAccountData(accountUuids, accountUuid)
        }

        fun toList(): List<Any?> = listOf(accountUuids, accountUuid)
    }

    class TseVersions(val authKeyVersion: String, val signKeyVersion: String) {
        class Builder {
            private var authKeyVersion: String? = null
            private var signKeyVersion: String? = null
            fun setAuthKeyVersion(value: String) = apply { authKeyVersion = value }
            fun setSignKeyVersion(value: String) = apply { signKeyVersion = value }
            fun build() = TseVersions(authKeyVersion!!, signKeyVersion!!)
        }

        fun toList(): List<Any?> = listOf(authKeyVersion, signKeyVersion)
    }

    /**
     * A result of one call: the caller's tag, then either the data (null for a call that answers only by
     * success) or the error. [data] is the encoded data field of the subclass.
     */
    abstract class TaggedResult(val tag: String, val error: SidError?) {
        protected abstract val data: Any?
        fun toList(): List<Any?> = listOf(tag, error?.toList(), data)

        abstract class Builder<B : Builder<B>> {
            protected var tag: String? = null
            protected var error: SidError? = null
            @Suppress("UNCHECKED_CAST")
            fun setTag(value: String) = apply { tag = value } as B
            @Suppress("UNCHECKED_CAST")
            fun setError(value: SidError?) = apply { error = value } as B
        }
    }

    class InitServiceResult(tag: String, error: SidError?, val errors: List<SidError>?) : TaggedResult(tag, error) {
        override val data get() = errors?.map { it.toList() }
        class Builder : TaggedResult.Builder<Builder>() {
            private var errors: List<SidError>? = null
            fun setErrors(value: List<SidError>) = apply { errors = value }
            fun build() = InitServiceResult(tag!!, error, errors)
        }
    }

    class EncryptKeysResult(tag: String, error: SidError?, val result: EncryptKeyData?) : TaggedResult(tag, error) {
        override val data get() = result?.toList()
        class Builder : TaggedResult.Builder<Builder>() {
            private var result: EncryptKeyData? = null
            fun setResult(value: EncryptKeyData) = apply { result = value }
            fun build() = EncryptKeysResult(tag!!, error, result)
        }
    }

    class GenerateKeysResult(tag: String, error: SidError?, val result: GenerateKeysData?) : TaggedResult(tag, error) {
        override val data get() = result?.toList()
        class Builder : TaggedResult.Builder<Builder>() {
            private var result: GenerateKeysData? = null
            fun setResult(value: GenerateKeysData) = apply { result = value }
            fun build() = GenerateKeysResult(tag!!, error, result)
        }
    }

    class ValidatePinResult(tag: String, error: SidError?, val result: ValidatedPin?) : TaggedResult(tag, error) {
        override val data get() = result?.toList()
        class Builder : TaggedResult.Builder<Builder>() {
            private var result: ValidatedPin? = null
            fun setData(value: ValidatedPin) = apply { result = value }
            fun build() = ValidatePinResult(tag!!, error, result)
        }
    }

    class PendingOperationResult(tag: String, error: SidError?, val pendingOperation: PendingOperation?) : TaggedResult(tag, error) {
        override val data get() = pendingOperation?.toList()
        class Builder : TaggedResult.Builder<Builder>() {
            private var pendingOperation: PendingOperation? = null
            fun setPendingOperation(value: PendingOperation) = apply { pendingOperation = value }
            fun build() = PendingOperationResult(tag!!, error, pendingOperation)
        }
    }

    class AccountsResult(tag: String, error: SidError?, val accountUuids: List<String>?) : TaggedResult(tag, error) {
        override val data get() = accountUuids
        class Builder : TaggedResult.Builder<Builder>() {
            private var accountUuids: List<String>? = null
            fun setAccountUuids(value: List<String>) = apply { accountUuids = value }
            fun build() = AccountsResult(tag!!, error, accountUuids)
        }
    }

    class KeyPinLengthResult(tag: String, error: SidError?, val keyPinLength: Long?) : TaggedResult(tag, error) {
        override val data get() = keyPinLength
        class Builder : TaggedResult.Builder<Builder>() {
            private var keyPinLength: Long? = null
            fun setKeyPinLength(value: Long) = apply { keyPinLength = value }
            fun build() = KeyPinLengthResult(tag!!, error, keyPinLength)
        }
    }

    class VerifyCodeResult(tag: String, error: SidError?, val correct: Boolean?) : TaggedResult(tag, error) {
        override val data get() = correct
        class Builder : TaggedResult.Builder<Builder>() {
            private var correct: Boolean? = null
            fun setCorrect(value: Boolean) = apply { correct = value }
            fun build() = VerifyCodeResult(tag!!, error, correct)
        }
    }

    class CancelTransactionResult(tag: String, error: SidError?, val transactionUuid: String?) : TaggedResult(tag, error) {
        override val data get() = transactionUuid
        class Builder : TaggedResult.Builder<Builder>() {
            private var transactionUuid: String? = null
            fun setTransactionUuid(value: String?) = apply { transactionUuid = value }
            fun build() = CancelTransactionResult(tag!!, error, transactionUuid)
        }
    }

    class TransactionResult(tag: String, error: SidError?, val transaction: TransactionInfo?) : TaggedResult(tag, error) {
        override val data get() = transaction?.toList()
        class Builder : TaggedResult.Builder<Builder>() {
            private var transaction: TransactionInfo? = null
            fun setTransaction(value: TransactionInfo) = apply { transaction = value }
            fun build() = TransactionResult(tag!!, error, transaction)
        }
    }

    class DeleteAccountResult(tag: String, error: SidError?, val result: DeleteAccountData?) : TaggedResult(tag, error) {
        override val data get() = result?.toList()
        class Builder : TaggedResult.Builder<Builder>() {
            private var result: DeleteAccountData? = null
            fun setResult(value: DeleteAccountData) = apply { result = value }
            fun build() = DeleteAccountResult(tag!!, error, result)
        }
    }

    class RPRequestResult(tag: String, error: SidError?, val rpRequest: RpRequest?) : TaggedResult(tag, error) {
        override val data get() = rpRequest?.toList()
        class Builder : TaggedResult.Builder<Builder>() {
            private var rpRequest: RpRequest? = null
            fun setData(value: RpRequest) = apply { rpRequest = value }
            fun build() = RPRequestResult(tag!!, error, rpRequest)
        }
    }

    class ConfirmRPRequestResult(tag: String, error: SidError?, val result: AuthenticationStarted?) : TaggedResult(tag, error) {
        override val data get() = result?.toList()
        class Builder : TaggedResult.Builder<Builder>() {
            private var result: AuthenticationStarted? = null
            fun setData(value: AuthenticationStarted) = apply { result = value }
            fun build() = ConfirmRPRequestResult(tag!!, error, result)
        }
    }

    class CancelRPRequestResult(tag: String, error: SidError?, val result: CancelAuthentication?) : TaggedResult(tag, error) {
        override val data get() = result?.toList()
        class Builder : TaggedResult.Builder<Builder>() {
            private var result: CancelAuthentication? = null
            fun setData(value: CancelAuthentication) = apply { result = value }
            fun build() = CancelRPRequestResult(tag!!, error, result)
        }
    }

    class RegistrationTokenResult(tag: String, error: SidError?, val registrationToken: RegistrationToken?) : TaggedResult(tag, error) {
        override val data get() = registrationToken?.toList()
        class Builder : TaggedResult.Builder<Builder>() {
            private var registrationToken: RegistrationToken? = null
            fun setRegistrationToken(value: RegistrationToken) = apply { registrationToken = value }
            fun build() = RegistrationTokenResult(tag!!, error, registrationToken)
        }
    }

    class DeviceFingerprintResult(tag: String, error: SidError?, val fingerprint: String?) : TaggedResult(tag, error) {
        override val data get() = fingerprint
        class Builder : TaggedResult.Builder<Builder>() {
            private var fingerprint: String? = null
            fun setFingerprint(value: String?) = apply { fingerprint = value }
            fun build() = DeviceFingerprintResult(tag!!, error, fingerprint)
        }
    }

    class AppInstanceUuidResult(tag: String, error: SidError?, val appInstanceUuid: AppInstanceUuid?) : TaggedResult(tag, error) {
        override val data get() = appInstanceUuid?.toList()
        class Builder : TaggedResult.Builder<Builder>() {
            private var appInstanceUuid: AppInstanceUuid? = null
            fun setAppInstanceUuid(value: AppInstanceUuid) = apply { appInstanceUuid = value }
            fun build() = AppInstanceUuidResult(tag!!, error, appInstanceUuid)
        }
    }

    class PushNotificationResult(tag: String, error: SidError?, val configuration: PushNotificationConfig?) : TaggedResult(tag, error) {
        override val data get() = configuration?.toList()
        class Builder : TaggedResult.Builder<Builder>() {
            private var configuration: PushNotificationConfig? = null
            fun setConfiguration(value: PushNotificationConfig) = apply { configuration = value }
            fun build() = PushNotificationResult(tag!!, error, configuration)
        }
    }

    enum class LocalPendingStateType { NONE, ADD_ACCOUNT, RE_KEY, CONFIRM_TRANSACTION }

    class LocalPendingState(val localPendingStateReferenceId: String?, val accountUuid: String?, val keyType: KeyType?,
                            val localPendingStateType: LocalPendingStateType, val transactionUuid: String?) {
        fun toList(): List<Any?> =
            listOf(localPendingStateReferenceId, accountUuid, keyType?.ordinal, localPendingStateType.ordinal, transactionUuid)
    }

    class Signature(val digestAlgorithm: String?, val scheme: String?, val value: String?) {
        fun toList(): List<Any?> = listOf(digestAlgorithm, scheme, value)
    }

    class ConfirmedTransaction(val transactionUuid: String, val signature: Signature?, val callbackUrl: String?) {
        fun toList(): List<Any?> = listOf(transactionUuid, signature?.toList(), callbackUrl)
    }

    class AddedAccount(val accountUuid: String, val authCsrTransactionUuid: String?, val signCsrTransactionUuid: String?) {
        fun toList(): List<Any?> = listOf(accountUuid, authCsrTransactionUuid, signCsrTransactionUuid)
    }

    class AddAccountResult(tag: String, error: SidError?, val account: AddedAccount?) : TaggedResult(tag, error) {
        override val data get() = account?.toList()
        class Builder : TaggedResult.Builder<Builder>() {
            private var account: AddedAccount? = null
            fun setAccount(value: AddedAccount) = apply { account = value }
            fun build() = AddAccountResult(tag!!, error, account)
        }
    }

    class ReKeyResult(tag: String, error: SidError?, val accountUuid: String?) : TaggedResult(tag, error) {
        override val data get() = accountUuid
        class Builder : TaggedResult.Builder<Builder>() {
            private var accountUuid: String? = null
            fun setAccountUuid(value: String) = apply { accountUuid = value }
            fun build() = ReKeyResult(tag!!, error, accountUuid)
        }
    }

    class PendingStateResult(tag: String, error: SidError?, val pendingState: LocalPendingState?) : TaggedResult(tag, error) {
        override val data get() = pendingState?.toList()
        class Builder : TaggedResult.Builder<Builder>() {
            private var pendingState: LocalPendingState? = null
            fun setPendingState(value: LocalPendingState) = apply { pendingState = value }
            fun build() = PendingStateResult(tag!!, error, pendingState)
        }
    }

    class ConfirmTransactionResult(tag: String, error: SidError?, val confirmation: ConfirmedTransaction?) : TaggedResult(tag, error) {
        override val data get() = confirmation?.toList()
        class Builder : TaggedResult.Builder<Builder>() {
            private var confirmation: ConfirmedTransaction? = null
            fun setConfirmation(value: ConfirmedTransaction) = apply { confirmation = value }
            fun build() = ConfirmTransactionResult(tag!!, error, confirmation)
        }
    }

    /** The registration of an account as the library reports it (the library's STATE_*, RESULT_CODE_* strings). */
    class AccountRegistration(val state: String?, val resultCode: String?, val documentNumber: String?, val timeoutSource: String?,
                              val missingApproval: String?) {
        fun toList(): List<Any?> = listOf(state, resultCode, documentNumber, timeoutSource, missingApproval)
    }

    /** One key of an account: its ids, status and, when the service sent them, its PIN attempts and lock time. */
    class AccountKeyStatus(val keyUuid: String?, val keyType: String?, val status: String?, val documentNumber: String?,
                           val pinAttemptsLeft: Long?, val lockDurationSec: Long?) {
        fun toList(): List<Any?> = listOf(keyUuid, keyType, status, documentNumber, pinAttemptsLeft, lockDurationSec)
    }

    class AccountStatus(val accountUuid: String?, val numberOfAccounts: Long, val status: String?, val registration: AccountRegistration?,
                        val keys: List<AccountKeyStatus>, val pushConfiguration: PushNotificationConfig?) {
        fun toList(): List<Any?> =
            listOf(accountUuid, numberOfAccounts, status, registration?.toList(), keys.map { it.toList() }, pushConfiguration?.toList())
    }

    class AccountStatusResult(tag: String, error: SidError?, val result: AccountStatus?) : TaggedResult(tag, error) {
        override val data get() = result?.toList()
        class Builder : TaggedResult.Builder<Builder>() {
            private var result: AccountStatus? = null
            fun setResult(value: AccountStatus) = apply { result = value }
            fun build() = AccountStatusResult(tag!!, error, result)
        }
    }

    enum class AttestationProvider { PLAY_INTEGRITY, SAFETY_DETECT }

    class DeviceAttestationMessage(val successfulAttestationApiCall: Boolean, val attestationTokenPresent: Boolean,
                                   val attestationToken: String?, val attestationApiErrorCode: Long,
                                   val provider: AttestationProvider?) {
        fun toList(): List<Any?> =
            listOf(successfulAttestationApiCall, attestationTokenPresent, attestationToken, attestationApiErrorCode, provider?.ordinal)
    }

    class DeviceAttestationResult(tag: String, error: SidError?, val attestation: DeviceAttestationMessage?) : TaggedResult(tag, error) {
        override val data get() = attestation?.toList()
        class Builder : TaggedResult.Builder<Builder>() {
            private var attestation: DeviceAttestationMessage? = null
            fun setAttestation(value: DeviceAttestationMessage) = apply { attestation = value }
            fun build() = DeviceAttestationResult(tag!!, error, attestation)
        }
    }

    interface SidHostApi {
        fun isInitialized(): Boolean
        fun getVersion(): String
        fun getVersionTSE(): String
        fun attachLogDestination()
        fun initService(p0: String, result: Result<InitServiceResult>)
        fun encryptKeys(p0: String, p1: KeyReferenceData, p2: String, p3: KeyReferenceData, p4: String, result: Result<EncryptKeysResult>)
        fun addAccountTask(p0: String, p1: PinSetupState, p2: PinUpdateState?, p3: String?, p4: String?, p5: KeyReferenceData,
                           p6: KeyReferenceData, result: Result<AddAccountResult>)
        fun validatePin(p0: String, p1: PinValidationRequest, p2: Result<ValidatePinResult>)
        fun getPendingOperation(p0: String, p1: String, p2: Result<PendingOperationResult>)
        fun getAccounts(p0: String, p1: Result<AccountsResult>)
        fun getKeyPinLength(p0: String, p1: String, p2: KeyType, p3: Result<KeyPinLengthResult>)
        fun verifyTransactionVerificationCode(p0: String, p1: String, p2: String, p3: Result<VerifyCodeResult>)
        fun confirmTransaction(p0: String, p1: String, p2: String, p3: TransactionInfo, p4: String?, p5: Result<ConfirmTransactionResult>)
        fun cancelTransaction(p0: String, p1: String, p2: CancelReason, p3: Result<CancelTransactionResult>)
        fun generateKeys(p0: String, p1: String, p2: Long, result: Result<GenerateKeysResult>)
        fun checkPendingAccountRegistration(p0: String, p1: String, p2: String, p3: Result<PendingStateResult>)
        fun checkPendingKey(p0: String, p1: String, p2: KeyType, result: Result<PendingStateResult>)
        fun checkPendingReKey(p0: String, p1: String, p2: Result<PendingStateResult>)
        fun retryPendingAddAccount(p0: String, p1: String, p2: Result<AddAccountResult>)
        fun retryPendingConfirmTransaction(p0: String, p1: String, p2: Result<ConfirmTransactionResult>)
        fun retryPendingReKey(p0: String, p1: String, p2: Result<ReKeyResult>)
        fun getTransaction(p0: String, p1: String, p2: Result<TransactionResult>)
        fun createTransactionForRPRequest(p0: String, p1: String, p2: String, p3: Result<TransactionResult>)
        fun createTransactionForDynamicLink(p0: String, p1: String, p2: String, p3: Result<TransactionResult>)
        fun deleteAccount(p0: String, p1: String, p2: DeleteReason?, p3: String?, p4: Result<DeleteAccountResult>)
        fun getRPRequest(p0: String, p1: String, p2: String, p3: Result<RPRequestResult>)
        fun cancelRpRequestTask(p0: String, p1: String, p2: String, result: Result<CancelRPRequestResult>)
        fun confirmRPRequest(p0: String, p1: String, p2: String, p3: Result<ConfirmRPRequestResult>)
        fun getAccountStatus(p0: String, p1: String, p2: Result<AccountStatusResult>)
        fun fetchRegistrationToken(p0: String, p1: PinSetupState, p2: PinUpdateState, p3: KeyReferenceData, p4: KeyReferenceData,
                                   result: Result<RegistrationTokenResult>)
        fun getDeviceAttestation(p0: String, p1: ByteArray, p2: Result<DeviceAttestationResult>)
        fun getSupportedFeatures(): List<String>
        fun getDeviceFingerprint(p0: String, p1: Result<DeviceFingerprintResult>)
        fun getAppInstanceUUID(p0: String, p1: Result<AppInstanceUuidResult>)
        fun reKey(p0: String, p1: String, p2: String?, p3: String?, p4: Result<ReKeyResult>)
        fun setPushNotification(p0: String, p1: String?, p2: String?, p3: Boolean, result: Result<PushNotificationResult>)
        fun addSystemEventListener(p0: String)
        fun removeSystemEventListener(p0: String)
        fun readBaseUrl(): String?
        fun readProperty(p0: String, p1: String): String?
        fun getAccountTseVersions(p0: String): TseVersions?
    }

    /** Messages to the Dart side: system events and log lines. */
    class SidFlutterApi(private val messenger: BinaryMessenger) {
        fun onSystemEvent(error: SidError, reply: ErrorCallback) = send("onSystemEvent", listOf(error.toList()), reply)

        fun onLog(level: Long, tag: String?, message: String?, reply: ErrorCallback) =
            send("onLog", listOf(level, tag, message), reply)

        private fun send(method: String, args: List<Any?>, reply: ErrorCallback) {
            BasicMessageChannel<Any?>(messenger, "$PREFIX.SidFlutterApi.$method", StandardMessageCodec.INSTANCE)
                .send(args) { answer ->
                    val list = answer as? List<*>
                    if (list != null && list.size > 1) {
                        reply.error(FlutterError(list[0].toString(), list[1] as String?))
                    }
                }
        }
    }
}
