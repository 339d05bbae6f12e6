/*
 * Converts Smart-ID JSON-RPC response DTOs, errors and device attestations into SmartIdModels
 * objects, each assembled by chaining setters on a model Builder and calling build() last, and
 * converts model key references and PIN input back into DTOs. Enum-like strings go through
 * DtoValueMapper parse functions or DtoValueMapper.dispatch. Nested identity, personal-identifier,
 * push-configuration and nonce values go through this file's dispatch, which picks a helper from a
 * selector mixed from its integer arguments. Almost every function also reads one of the two
 * file-level counters, stores its advanced value modulo 128 in the other, and on some parity
 * outcomes throws instead of returning.
 */
@file:JvmName("SmartIdResponseMapper")

package unnamed

import com.huawei.hms.ui.AbstractPromptDialog
import ee.talrolor.smartid.dto.KeyReference
import ee.talrolor.smartid.dto.PinValidationError
import ee.talrolor.smartid.dto.PinValidationInput
import ee.talrolor.smartid.dto.Signature
import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.TransactionInteractionWrapper
import ee.talrolor.smartid.dto.deviceattestation.DeviceAttestation
import ee.talrolor.smartid.dto.deviceattestation.DeviceAttestationNonce
import ee.talrolor.smartid.dto.deviceattestation.PlayIntegrityAttestation
import ee.talrolor.smartid.dto.deviceattestation.SafetyDetectAttestation
import ee.talrolor.smartid.dto.jsonrpc.GetAccountStatusPushConfiguration
import ee.talrolor.smartid.dto.jsonrpc.GetAccountStatusRegistration
import ee.talrolor.smartid.dto.jsonrpc.IdentityData
import ee.talrolor.smartid.dto.jsonrpc.PersonalIdentifier
import ee.talrolor.smartid.dto.jsonrpc.ServiceAccountKeyCertificate
import ee.talrolor.smartid.dto.jsonrpc.ServiceAccountKeyLockInfo
import ee.talrolor.smartid.dto.jsonrpc.ServiceAccountKeyStatus
import ee.talrolor.smartid.dto.jsonrpc.resp.CheckLocalPendingStateResp
import ee.talrolor.smartid.dto.jsonrpc.resp.ConfirmRPRequestForDeviceLinkResp
import ee.talrolor.smartid.dto.jsonrpc.resp.ConfirmTransactionResp
import ee.talrolor.smartid.dto.jsonrpc.resp.GetAccountStatusResp
import ee.talrolor.smartid.dto.jsonrpc.resp.GetRPRequestResp
import ee.talrolor.smartid.dto.jsonrpc.resp.GetTransactionResp
import org.bouncycastle.jcajce.provider.asymmetric.ec.KeyFactorySpi

// State advanced along every path; some paths throw depending on its parity.
private var flowCounter = 0
/**
 * flowSeed starts at 1 and flowCounter at 0, and every later write reduces a non-negative sum
 * modulo 128, so both stay in 0..127; example: flowCounter 0 plus 117 gives flowSeed 117.
 */
private var flowSeed = 1

// Routes to one of the builder helpers below by a selector computed from all arguments.
fun dispatch(opcode: Int, seed1: Int, rawArgs: Array<Any?>, seed2: Int, seed3: Int, seed4: Int, seed5: Int): Any {
    // By De Morgan, the next lines give seed4OnlyBits = seed4 and not opcode, opcodeOnlyBits =
    // opcode and not seed4, firstMix = (seed1 and opcode) or (seed4 xor opcode), secondMix = seed4
    // and opcode and not seed1, and thirdMix = (opcode and not seed1) or (seed4 xor opcode).
    val invertedOpcode = opcode.inv()
    val invertedSeed4 = seed4.inv()
    val seed4OnlyBits = (invertedSeed4 or opcode).inv()
    val opcodeOnlyBits = (invertedOpcode or seed4).inv()
    val firstMix = (seed1.inv() or invertedOpcode).inv() or seed4OnlyBits or opcodeOnlyBits
    val secondMix = (invertedSeed4 or invertedOpcode or seed1).inv()
    val thirdMix = (seed1 or invertedOpcode).inv() or (seed4OnlyBits or opcodeOnlyBits)
    // All products and sums here are Int arithmetic, which wraps around silently on overflow, so
    // the selector is defined modulo 2^32 and depends on every argument.
    val sum = seed4 + opcode + seed5 + 2052055731 * seed2 + 1687666023 * seed3
    val sumSquared = sum * sum
    val firstHash = seed4 * 1533266457 + 1248777597 + opcode * 1533266457 + firstMix * -800 + secondMix * -1200 +
        thirdMix * 400 + seed5 * 1533266057 + seed2 * 706030027 + seed3 * 1023530015 + sumSquared * -2088042496
    val selector = seed4 * -1966771951 + 1000013824 + -1966771951 * opcode + -617538080 * firstMix +
        -926307120 * secondMix + 308769040 * thirdMix + 2019426304 * seed5 + 632946688 * seed2 +
        -741212160 * seed3 + 2121465856 * sumSquared + firstHash * firstHash * 1434255360
    val result: Any
    // Selector 1 builds identity data, 2 builds a nonce, 3 builds a push configuration, and any
    // other value builds a personal identifier, so each caller's cast must match the branch its
    // arguments reach or the cast throws ClassCastException.
    if (selector != 1) {
        if (selector != 2) {
            result = if (selector != 3) buildPersonalIdentifier(rawArgs) else mapPushConfigurationResponse(rawArgs)
        } else {
            // The single argument must be a non-null ByteArray; anything else makes this cast
            // throw.
            val bytes = rawArgs[0] as ByteArray
            val remainder = 2 % 2
            val nonce = DeviceAttestationNonce(bytes)
            // Example: with flowSeed 1 this stores flowCounter 40; the nonce is returned whatever
            // the parity.
            val next = flowSeed + 39
            flowCounter = next % 128
            val parity = next % 2
            result = nonce
        }
    } else {
        result = buildIdentityData(rawArgs)
    }
    return result
}

/**
 * Copies issuer, semantic id, scheme and value from rawArgs[0], which must be a
 * PersonalIdentifier, into a PersonalIdentifierModel; reached from dispatch when the selector is
 * none of 1, 2 or 3.
 */
private fun buildPersonalIdentifier(rawArgs: Array<Any?>): Any {
    val identifier = rawArgs[0] as PersonalIdentifier
    val remainder = 2 % 2
    val reporter: SmartIdModels.PersonalIdentifierModel = SmartIdModels.PersonalIdentifierModel.Builder()
        .setIssuer(identifier.getIssuer()).setPersonSemanticId(identifier.getPersonSemanticID())
        .setScheme(identifier.getScheme()).setValue(identifier.getValue()).build()
    // The model is returned only when flowSeed + 79 is even: flowSeed 1 gives 80 and returns,
    // while flowSeed 0 gives 79 and throws NullPointerException after flowCounter is set to 79.
    val next = flowSeed + 79
    flowCounter = next % 128
    if (next % 2 != 0) {
        throw NullPointerException()
    }
    return reporter
}

/**
 * Builds an IdentityDataModel from rawArgs[0]: names are copied directly, while the nested
 * PersonalIdentifier is converted by re-entering dispatch with the same opcode and seed4 pair that
 * wrapPersonalIdentifier uses.
 */
private fun buildIdentityData(rawArgs: Array<Any?>): Any {
    val identifierArgs = arrayOfNulls<Any>(1)
    val identityData = rawArgs[0] as IdentityData
    val remainder = 2 % 2
    val builder = SmartIdModels.IdentityDataModel.Builder()
        .setGivenName(identityData.getGivenName()).setSurname(identityData.getSurname())
    val identifier: PersonalIdentifier = identityData.getId()
    identifierArgs[0] = identifier
    val firstSeed = KeyFactorySpi.ECDSA.e()
    val secondSeed = KeyFactorySpi.ECDSA.e()
    // The recursive dispatch runs before build(), so any exception thrown by
    // buildPersonalIdentifier propagates and no identity model is returned.
    val identityModel: SmartIdModels.IdentityDataModel = builder.setIdentifier(
        dispatch(
            161876582, firstSeed, identifierArgs, KeyFactorySpi.ECDSA.e(), KeyFactorySpi.ECDSA.e(), -161876582, secondSeed
        ) as SmartIdModels.PersonalIdentifierModel?
    ).build()
    val next = flowSeed + 5
    flowCounter = next % 128
    val parity = next % 2
    return identityModel
}

/**
 * Builds an error model without key type context by delegating to buildErrorResponse; example
 * counters: flowCounter 0 sets flowSeed to 117, and if the delegate leaves flowSeed at 117 the
 * last step sets flowCounter to 234 % 128 = 106.
 */
fun toErrorResponse(exception: SmartIdError): SmartIdModels.ErrorModel {
    val remainder = 2 % 2
    val next = flowCounter + 117
    flowSeed = next % 128
    val parity = next % 2
    val response = buildErrorResponse(exception, null)
    val after = flowSeed + 117
    flowCounter = after % 128
    val afterParity = after % 2
    return response
}

/**
 * Copies error type, readable code name, code widened to Long, message, technical code and raw
 * data, then optional attestation and key status, then passes the builder through two
 * ErrorModel.Builder.dispatch calls, the second of which yields the finished model.
 */
fun buildErrorResponse(source: SmartIdError, keyTypeContext: SmartIdModels.KeyTypeContext?): SmartIdModels.ErrorModel {
    val remainder = 2 % 2
    val deviceAttestationResp = source.getDeviceAttestationResp()
    val builder = SmartIdModels.ErrorModel.Builder()
        .setErrorType(DtoValueMapper.mapSmartIdError(source))
        .setHumanReadableErrorCodeName(source.getHumanReadableErrorCodeName())
        .setCode(source.getCode().toLong())
        .setMessage(source.message)
        .setTechnicalErrorCode(source.getTechnicalErrorCode())
        .setRawErrorData(source.getRawErrorData())
    // Attestation is optional: a null response leaves the model's attestation null, otherwise it
    // is converted by mapDeviceAttestationResponse.
    val deviceAttestation: SmartIdModels.DeviceAttestationModel?
    if (deviceAttestationResp == null) {
        deviceAttestation = null
    } else {
        deviceAttestation = mapDeviceAttestationResponse(deviceAttestationResp)
        val next = flowCounter + 43
        flowSeed = next % 128
        val parity = next % 2
    }
    val buildArgs = arrayOfNulls<Any>(1)
    // The attestation and key status are set on the builder while this array is filled, so they
    // are in place before the first Builder.dispatch receives the builder together with the
    // service account UUID.
    val uuidArgs = arrayOf<Any?>(
        builder.setDeviceAttestation(deviceAttestation)
            .setServiceAccountKeyStatus(mapKeyStatusResponse(source.getServiceAccountKeyStatus(), keyTypeContext)),
        source.getServiceAccountUuid()
    )
    val firstSeed = DispatchSeed.next()
    // The builder cast from this call becomes the only argument of the next call, whose result is
    // cast to ErrorModel; the two opcode and seed pairs differ, and their order cannot be swapped
    // without changing the casts.
    buildArgs[0] = SmartIdModels.ErrorModel.Builder.dispatch(
        -2141726417, DispatchSeed.next(), uuidArgs, 2141726418, DispatchSeed.next(), DispatchSeed.next(), firstSeed
    ) as SmartIdModels.ErrorModel.Builder?
    val secondSeed = DispatchSeed.next()
    val response = SmartIdModels.ErrorModel.Builder.dispatch(
        -568256913, DispatchSeed.next(), buildArgs, 568256913, DispatchSeed.next(), DispatchSeed.next(), secondSeed
    ) as SmartIdModels.ErrorModel
    val next = flowSeed + 33
    flowCounter = next % 128
    val parity = next % 2
    return response
}

/**
 * Returns null for a missing certificate; otherwise copies validity range, subject, value and QSCD
 * flag, and parses the type string with parseKeyCertificateType.
 */
private fun mapKeyCertificateResponse(keyCert: ServiceAccountKeyCertificate?): SmartIdModels.KeyCertificateModel? {
    val remainder = 2 % 2
    val next = flowCounter + 99
    var counter = next % 128
    flowSeed = counter
    // This check comes before the null test, so flowCounter 1 (1 + 99 = 100, even) throws even for
    // a null certificate, while flowCounter 0 (99, odd) proceeds.
    if (next % 2 == 0) {
        throw NullPointerException()
    }
    if (keyCert == null) {
        // counter already holds (flowCounter + 99) % 128, so from flowCounter 0 this yields 99 +
        // 15 = 114, even, and null is returned; an odd result reaches an integer division by zero,
        // which throws ArithmeticException.
        counter += 15
        flowCounter = counter % 128
        if (counter % 2 != 0) {
            val quotient = 52 / 0
        }
        return null
    }
    val builder = SmartIdModels.KeyCertificateModel.Builder()
        .setValidSince(keyCert.getValidSince()).setValidUntil(keyCert.getValidUntil())
    val type: String = keyCert.getType()
    return builder.setType(DtoValueMapper.parseKeyCertificateType(type)).setSubject(keyCert.getSubject())
        .setValue(keyCert.getValue()).setQscdKeyPair(keyCert.isQSCDKeyPair()).build()
}

/**
 * Returns null for missing lock info; otherwise widens the five Int counters (lock duration,
 * attempts left, attempts left in total, next lock duration, wrong attempts) to Long.
 */
private fun mapLockInfo(lockInfo: ServiceAccountKeyLockInfo?): SmartIdModels.KeyLockInfoModel? {
    val remainder = 2 % 2
    var counter = flowCounter
    val next = counter + 97
    flowSeed = next % 128
    val parity = next % 2
    if (lockInfo == null) {
        // Unlike mapKeyCertificateResponse, counter is the raw flowCounter here: flowCounter 0
        // gives 75, odd, and returns null, while flowCounter 1 gives 76, even, and divides by
        // zero.
        counter += 75
        flowSeed = counter % 128
        if (counter % 2 == 0) {
            val quotient = 49 / 0
        }
        return null
    }
    val lockInfoModel = SmartIdModels.KeyLockInfoModel.Builder()
        .setLockDurationSec(lockInfo.getLockDurationSec().toLong())
        .setPinAttemptsLeft(lockInfo.getPinAttemptsLeft().toLong())
        .setPinAttemptsLeftInTotal(lockInfo.getPinAttemptsLeftInTotal().toLong())
        .setNextLockDurationSec(lockInfo.getNextLockDurationSec().toLong())
        .setWrongAttempts(lockInfo.getWrongAttempts().toLong()).build()
    val after = flowSeed + 97
    flowCounter = after % 128
    val afterParity = after % 2
    return lockInfoModel
}

/**
 * Maps a key status without key type context; when flowCounter + 23 is even the mapping still
 * runs, so its counter updates happen, and then NullPointerException is thrown instead of
 * returning.
 */
private fun mapKeyStatus(keyStatus: ServiceAccountKeyStatus?): SmartIdModels.KeyStatusModel? {
    val remainder = 2 % 2
    val next = flowCounter + 23
    flowSeed = next % 128
    if (next % 2 == 0) {
        mapKeyStatusResponse(keyStatus, null)
        throw NullPointerException()
    }
    return mapKeyStatusResponse(keyStatus, null)
}

/**
 * Copies key UUID, document fields and re-key UUID, resolves the key type through
 * DtoValueMapper.dispatch together with the optional context, parses status, and nests lock info
 * and certificate via their mappers, which may return null or throw.
 */
private fun mapKeyStatusResponse(
    keyStatus: ServiceAccountKeyStatus?,
    keyTypeContext: SmartIdModels.KeyTypeContext?
): SmartIdModels.KeyStatusModel? {
    val remainder = 2 % 2
    var counter = flowCounter
    val next = counter + 29
    flowSeed = next % 128
    if (next % 2 == 0) {
        throw NullPointerException()
    }
    // flowSeed is written both before and after this test, so the nested mappers below start from
    // whichever value was stored last.
    if (keyStatus == null) {
        counter += 93
        flowSeed = counter % 128
        if (counter % 2 == 0) {
            throw NullPointerException()
        }
        return null
    }
    val builder = SmartIdModels.KeyStatusModel.Builder().setKeyUuid(keyStatus.getKeyUUID())
    val keyTypeArgs = arrayOfNulls<Any>(2)
    val keyType: String = keyStatus.getKeyType()
    keyTypeArgs[0] = keyType
    keyTypeArgs[1] = keyTypeContext
    // Four DispatchSalt values are drawn in order, but the fourth goes in the second argument
    // position and the other three are passed first, third, second; changing the draw order
    // changes what DtoValueMapper.dispatch receives.
    val firstSalt = DispatchSalt.next()
    val secondSalt = DispatchSalt.next()
    val thirdSalt = DispatchSalt.next()
    val builderWithType = builder.setKeyType(
        DtoValueMapper.dispatch(
            -942186159, DispatchSalt.next(), keyTypeArgs, firstSalt, thirdSalt, secondSalt, 942186160
        ) as SmartIdModels.KeyType?
    )
    val status: String = keyStatus.getStatus()
    // Lock info is mapped before the certificate, and both read and update the shared counters, so
    // swapping these setters changes which parity checks each one sees.
    return builderWithType.setStatus(DtoValueMapper.parseKeyStatus(status))
        .setDocumentNumber(keyStatus.getDocumentNumber())
        .setDocumentCreationTime(keyStatus.getDocumentCreationTime())
        .setReKeyProcessUuid(keyStatus.getReKeyProcessUUID())
        .setLockInfo(mapLockInfo(keyStatus.getLockInfo()))
        .setCertificate(mapKeyCertificateResponse(keyStatus.getCertificate())).build()
}

/**
 * Builds a RegistrationModel from document number, parsed state and result code, with timeout
 * source and missing approval resolved through DtoValueMapper.dispatch and capabilities copied
 * into a list.
 */
private fun mapRegistrationResponse(accountRegistration: GetAccountStatusRegistration): SmartIdModels.RegistrationModel {
    val remainder = 2 % 2
    val builder = SmartIdModels.RegistrationModel.Builder().setDocumentNumber(accountRegistration.getDocumentNumber())
    val state: String = accountRegistration.getState()
    val builderWithState = builder.setState(DtoValueMapper.parseDocumentState(state))
        .setResultCode(DtoValueMapper.parseTransactionOutcome(accountRegistration.getResultCode()))
    val timeoutArgs = arrayOf<Any?>(accountRegistration.getTimeoutSource())
    val firstSalt = DispatchSalt.next()
    val secondSalt = DispatchSalt.next()
    val thirdSalt = DispatchSalt.next()
    val builderWithTimeout = builderWithState.setTimeoutSource(
        DtoValueMapper.dispatch(
            362974847, DispatchSalt.next(), timeoutArgs, firstSalt, thirdSalt, secondSalt, -362974845
        ) as SmartIdModels.TimeoutSource?
    )
    val approvalArgs = arrayOf<Any?>(accountRegistration.getMissingApproval())
    val fourthSalt = DispatchSalt.next()
    val fifthSalt = DispatchSalt.next()
    val sixthSalt = DispatchSalt.next()
    val builderWithApproval = builderWithTimeout.setMissingApproval(
        DtoValueMapper.dispatch(
            1479156555, DispatchSalt.next(), approvalArgs, fourthSalt, sixthSalt, fifthSalt, -1479156551
        ) as SmartIdModels.MissingApproval?
    )
    val documentCapabilities = accountRegistration.getDocumentCapabilities()
    val capabilities: List<String>?
    if (documentCapabilities != null) {
        val next = flowCounter + 95
        flowSeed = next % 128
        val parity = next % 2
        capabilities = documentCapabilities.toList()
    } else {
        capabilities = null
    }
    val registration: SmartIdModels.RegistrationModel =
        builderWithApproval.setDocumentCapabilities(capabilities).build()
    val next = flowCounter + 25
    flowSeed = next % 128
    val parity = next % 2
    return registration
}

/**
 * Copies channel and token from rawArgs[0], which must be a GetAccountStatusPushConfiguration,
 * into a PushConfigurationModel; reached from dispatch when the selector is 3.
 */
private fun mapPushConfigurationResponse(rawArgs: Array<Any?>): Any {
    val pushConfig = rawArgs[0] as GetAccountStatusPushConfiguration
    val remainder = 2 % 2
    val pushConfiguration: SmartIdModels.PushConfigurationModel = SmartIdModels.PushConfigurationModel.Builder()
        .setPushNotificationChannel(pushConfig.getPushNotificationChannel())
        .setPushNotificationToken(pushConfig.getPushNotificationToken()).build()
    val next = flowSeed + 57
    flowCounter = next % 128
    val parity = next % 2
    return pushConfiguration
}

/**
 * Builds the account status model: UUID, account count widened to Long, parsed status, mapped
 * registration, every key status in source order, and the push configuration obtained through
 * dispatch with the same arguments as wrapPushConfiguration.
 */
fun mapAccountStatusResponse(accountStatus: GetAccountStatusResp): SmartIdModels.AccountStatusModel {
    val remainder = 2 % 2
    val builder = SmartIdModels.AccountStatusModel.Builder()
        .setAccountUuid(accountStatus.getAccountUUID())
        .setNumberOfAccounts(accountStatus.getNumberOfAccounts().toLong())
    val status: String = accountStatus.getStatus()
    val builderWithStatus = builder.setStatus(DtoValueMapper.parseAccountStatus(status))
    val registration: GetAccountStatusRegistration = accountStatus.getRegistration()
    val builderWithRegistration = builderWithStatus.setRegistration(mapRegistrationResponse(registration))
    val keys: ArrayList<ServiceAccountKeyStatus> = accountStatus.getKeys()
    // Presized to the key count; entries may be null because mapKeyStatus returns a nullable
    // model.
    val mappedKeys = ArrayList<SmartIdModels.KeyStatusModel?>(keys.size)
    val iterator = keys.iterator()
    val next = flowSeed + 29
    flowCounter = next % 128
    val parity = next % 2
    while (iterator.hasNext()) {
        // flowSeed is not written in this loop except by mapKeyStatus, so the first pass sees the
        // value from before the loop: flowSeed 9 gives 128, even, and the key is added normally,
        // while flowSeed 0 gives 119, odd, so the key is added and the division by zero then
        // throws.
        val step = flowSeed + 119
        flowCounter = step % 128
        if (step % 2 != 0) {
            mappedKeys.add(mapKeyStatus(iterator.next()))
            val quotient = 16 / 0
            continue
        }
        mappedKeys.add(mapKeyStatus(iterator.next()))
    }
    val builderWithKeys = builderWithRegistration.setKeys(mappedKeys)
    val pushArgs = arrayOfNulls<Any>(1)
    val pushConfiguration: GetAccountStatusPushConfiguration = accountStatus.getPushConfiguration()
    pushArgs[0] = pushConfiguration
    val firstSeed = KeyFactorySpi.ECDSA.e()
    val secondSeed = KeyFactorySpi.ECDSA.e()
    val accountStatusModel: SmartIdModels.AccountStatusModel = builderWithKeys.setPushConfiguration(
        dispatch(
            -1532067775, firstSeed, pushArgs, KeyFactorySpi.ECDSA.e(), KeyFactorySpi.ECDSA.e(), 1532067778, secondSeed
        ) as SmartIdModels.PushConfigurationModel?
    ).build()
    return accountStatusModel
}

/**
 * Copies the attestation call outcome, token presence, token and Play Integrity-mapped error code
 * for every subtype, and sets the provider only for the two recognised subtypes; any other subtype
 * leaves the provider unset.
 */
fun mapDeviceAttestationResponse(deviceAttestation: DeviceAttestation): SmartIdModels.DeviceAttestationModel {
    val remainder = 2 % 2
    val builder: SmartIdModels.DeviceAttestationModel.Builder = SmartIdModels.DeviceAttestationModel.Builder()
        .setSuccessfulAttestationApiCall(deviceAttestation.isSuccessfulAttestationApiCall())
        .setAttestationTokenPresent(deviceAttestation.isAttestationTokenPresent())
        .setAttestationToken(deviceAttestation.getAttestationToken())
        .setAttestationApiErrorCode(DtoValueMapper.mapPlayIntegrityCode(deviceAttestation.getAttestationApiErrorCode()))
    if (deviceAttestation is PlayIntegrityAttestation) {
        builder.setProvider(SmartIdModels.AttestationProvider.PLAY_INTEGRITY)
        val next = flowSeed + 93
        flowCounter = next % 128
        val parity = next % 2
    } else if (deviceAttestation is SafetyDetectAttestation) {
        // For Safety Detect the provider is set on both branches, but an even flowCounter + 15
        // (flowCounter 1 gives 16) then reaches a division by zero before build().
        val next = flowCounter + 15
        flowSeed = next % 128
        if (next % 2 == 0) {
            builder.setProvider(SmartIdModels.AttestationProvider.SAFETY_DETECT)
            val quotient = 94 / 0
        } else {
            builder.setProvider(SmartIdModels.AttestationProvider.SAFETY_DETECT)
        }
    }
    val attestationModel: SmartIdModels.DeviceAttestationModel = builder.build()
    return attestationModel
}

/**
 * Returns null for a missing interaction; otherwise parses its type and copies the display text.
 */
private fun mapTransactionInteractionResponse(interaction: TransactionInteractionWrapper?): SmartIdModels.TransactionInteractionModel? {
    val remainder = 2 % 2
    var seed = flowSeed
    val next = seed + 5
    flowCounter = next % 128
    // This check runs before the null test: flowSeed 1 gives 6, even, and proceeds, while flowSeed
    // 0 gives 5, odd, and throws NullPointerException.
    if (next % 2 != 0) {
        throw NullPointerException()
    }
    if (interaction == null) {
        val step = seed + 65
        flowCounter = step % 128
        val parity = step % 2
        // seed is the unreduced flowSeed, so flowSeed 1 gives 8, even, and null is returned, while
        // flowSeed 0 gives 7, odd, and divides by zero.
        seed += 7
        flowCounter = seed % 128
        if (seed % 2 != 0) {
            val quotient = 59 / 0
        }
        return null
    }
    val builder = SmartIdModels.TransactionInteractionModel.Builder()
    val type: String = interaction.getType()
    return builder.setType(DtoValueMapper.parseInteractionType(type)).setDisplayText(interaction.getDisplayText()).build()
}

/**
 * Builds the transaction model in stages: account UUID, then the transaction UUID via a first
 * Builder.dispatch, then parsed type, source and state, then state and result code via a second
 * dispatch, followed by TTL, relying party name, interaction, verification code data and linked
 * session.
 */
fun mapTransactionResponse(transactionResp: GetTransactionResp): SmartIdModels.TransactionModel {
    val remainder = 2 % 2
    val stateArgs = arrayOfNulls<Any>(2)
    val idArgs = arrayOf<Any?>(
        SmartIdModels.TransactionModel.Builder().setAccountUuid(transactionResp.getAccountUUID()),
        transactionResp.getTransactionUUID()
    )
    val firstSeed = AbstractPromptDialog.e()
    val secondSeed = AbstractPromptDialog.e()
    val thirdSeed = AbstractPromptDialog.e()
    // In these TransactionModel.Builder.dispatch calls the argument array is the fifth parameter,
    // not the third as in the other dispatch calls in this file, so argument positions must be
    // kept as written.
    val builder = SmartIdModels.TransactionModel.Builder.dispatch(
        1866652804, AbstractPromptDialog.e(), firstSeed, -1866652804, idArgs, secondSeed, thirdSeed
    ) as SmartIdModels.TransactionModel.Builder
    val transactionType: String = transactionResp.getTransactionType()
    val builderWithType = builder.setTransactionType(DtoValueMapper.parseTransactionType(transactionType))
    val transactionSource: String = transactionResp.getTransactionSource()
    val builderWithSource = builderWithType.setTransactionSource(DtoValueMapper.parseTransactionSource(transactionSource))
    val state: String = transactionResp.getState()
    // The builder carrying the parsed state and the separately parsed result code travel together
    // in stateArgs, and the builder cast from the second dispatch then continues the setter chain.
    stateArgs[0] = builderWithSource.setState(DtoValueMapper.parseCompletionState(state))
    stateArgs[1] = DtoValueMapper.parseResultCode(transactionResp.getResultCode())
    val fourthSeed = AbstractPromptDialog.e()
    val fifthSeed = AbstractPromptDialog.e()
    val sixthSeed = AbstractPromptDialog.e()
    val builderWithDetails = (SmartIdModels.TransactionModel.Builder.dispatch(
        874512156, AbstractPromptDialog.e(), fourthSeed, -874512155, stateArgs, fifthSeed, sixthSeed
    ) as SmartIdModels.TransactionModel.Builder)
        .setTtlSec(transactionResp.getTtlSec().toLong())
        .setRpName(transactionResp.getRpName())
        .setInteraction(mapTransactionInteractionResponse(transactionResp.getInteraction()))
    val choices: Array<String> = transactionResp.verificationCodeChoices()
    // The verification code choices array is copied into a list, while the single verification
    // code is passed through as is.
    val transaction: SmartIdModels.TransactionModel = builderWithDetails.setVerificationCodeChoices(choices.toList())
        .setVerificationCode(transactionResp.verificationCode())
        .setLinkedSessionId(transactionResp.getLinkedSessionID()).build()
    val next = flowSeed + 23
    flowCounter = next % 128
    val parity = next % 2
    return transaction
}

/**
 * Copies account UUID, request UUID and relying party name, parses the request type and widens TTL
 * to Long; the model is returned only when flowSeed + 103 is even, e.g. flowSeed 1 gives 104.
 */
fun mapRpRequestResponse(rpRequestResp: GetRPRequestResp): SmartIdModels.RpRequestModel {
    val remainder = 2 % 2
    val builder = SmartIdModels.RpRequestModel.Builder()
        .setAccountUuid(rpRequestResp.getAccountUUID())
        .setRpRequestUuid(rpRequestResp.getRpRequestUUID())
        .setRpName(rpRequestResp.getRpName())
    val requestType: String = rpRequestResp.getRequestType()
    val rpRequest: SmartIdModels.RpRequestModel = builder.setRequestType(DtoValueMapper.parseRpRequestType(requestType))
        .setTtlSec(rpRequestResp.getTtlSec().toLong()).build()
    val next = flowSeed + 103
    flowCounter = next % 128
    if (next % 2 != 0) {
        val quotient = 31 / 0
    }
    return rpRequest
}

/**
 * Copies request UUID, relying party name and callback URL; flowCounter 0 gives 75, odd, and
 * returns, while flowCounter 1 gives 76 and reaches a division by zero.
 */
fun mapConfirmRpRequestResponse(rpRequestResp: ConfirmRPRequestForDeviceLinkResp): SmartIdModels.DeviceLinkRpRequestModel {
    val remainder = 2 % 2
    val confirmation: SmartIdModels.DeviceLinkRpRequestModel = SmartIdModels.DeviceLinkRpRequestModel.Builder()
        .setRpRequestUuid(rpRequestResp.getRpRequestUUID()).setRpName(rpRequestResp.getRpName())
        .setCallbackUrl(rpRequestResp.getCallbackUrl()).build()
    val next = flowCounter + 75
    flowSeed = next % 128
    if (next % 2 == 0) {
        val quotient = 70 / 0
    }
    return confirmation
}

/**
 * Builds a pending-state model from reference id, account UUID, an optional parsed key type, a
 * state type resolved through DtoValueMapper.dispatch, and the transaction UUID.
 */
fun mapLocalPendingStateResponse(localPendingState: CheckLocalPendingStateResp): SmartIdModels.LocalPendingStateModel {
    val remainder = 2 % 2
    val keyType = localPendingState.getKeyType()
    val builder = SmartIdModels.LocalPendingStateModel.Builder()
        .setLocalPendingStateReferenceId(localPendingState.getLocalPendingStateReferenceId())
        .setAccountUuid(localPendingState.getAccountUUID())
    val keyTypeModel: SmartIdModels.KeyType?
    if (keyType != null) {
        val next = flowCounter + 41
        flowSeed = next % 128
        if (next % 2 == 0) {
            DtoValueMapper.parseKeyType(keyType)
            throw NullPointerException()
        }
        keyTypeModel = DtoValueMapper.parseKeyType(keyType)
    } else {
        keyTypeModel = null
    }
    val builderWithKeyType = builder.setKeyType(keyTypeModel)
    val stateTypeArgs = arrayOfNulls<Any>(1)
    val localPendingStateType: Any = localPendingState.getLocalPendingStateType()
    stateTypeArgs[0] = localPendingStateType
    val firstSalt = DispatchSalt.next()
    val secondSalt = DispatchSalt.next()
    val thirdSalt = DispatchSalt.next()
    val pendingState: SmartIdModels.LocalPendingStateModel = builderWithKeyType.setLocalPendingStateType(
        DtoValueMapper.dispatch(
            1845723266, DispatchSalt.next(), stateTypeArgs, firstSalt, thirdSalt, secondSalt, -1845723266
        ) as SmartIdModels.LocalPendingStateType?
    ).setTransactionUuid(localPendingState.getTransactionUUID()).build()
    // The finished model is returned only when flowSeed + 71 is even; flowSeed 1 gives 72 and
    // returns.
    val next = flowSeed + 71
    flowCounter = next % 128
    if (next % 2 != 0) {
        throw NullPointerException()
    }
    return pendingState
}

/**
 * Copies value and TSE tag from a DTO key reference into a model; example: flowCounter 0 sets
 * flowSeed to 37.
 */
fun fromKeyReference(keyRef: KeyReference): SmartIdModels.KeyReferenceModel {
    val remainder = 2 % 2
    val keyReferenceModel: SmartIdModels.KeyReferenceModel = SmartIdModels.KeyReferenceModel.Builder()
        .setValue(keyRef.getValue()).setTseTag(keyRef.getTseTag()).build()
    val next = flowCounter + 37
    flowSeed = next % 128
    val parity = next % 2
    return keyReferenceModel
}

/**
 * Returns null for a missing signature; otherwise copies digest algorithm, scheme and value.
 */
private fun mapSignatureResponse(signature: Signature?): SmartIdModels.SignatureModel? {
    val remainder = 2 % 2
    val next = flowSeed + 57
    var counter = next % 128
    flowCounter = counter
    val parity = next % 2
    if (signature == null) {
        // counter holds (flowSeed + 57) % 128, so flowSeed 1 gives 58 + 53 = 111, odd, and null is
        // returned, while flowSeed 0 gives 110, even, and throws.
        counter += 53
        flowSeed = counter % 128
        if (counter % 2 == 0) {
            throw NullPointerException()
        }
        return null
    }
    return SmartIdModels.SignatureModel.Builder()
        .setDigestAlgorithm(signature.getDigestAlgorithm()).setScheme(signature.getScheme())
        .setValue(signature.getValue()).build()
}

/**
 * Copies transaction UUID and callback URL and nests the optional signature; any exception from
 * mapSignatureResponse propagates before build().
 */
fun mapConfirmTransaction(confirmation: ConfirmTransactionResp): SmartIdModels.ConfirmTransactionModel {
    val remainder = 2 % 2
    val confirmed: SmartIdModels.ConfirmTransactionModel = SmartIdModels.ConfirmTransactionModel.Builder()
        .setTransactionUuid(confirmation.getTransactionUUID())
        .setSignature(mapSignatureResponse(confirmation.getSignature()))
        .setCallbackUrl(confirmation.getCallbackUrl()).build()
    val next = flowCounter + 101
    flowSeed = next % 128
    val parity = next % 2
    return confirmed
}

/**
 * Converts an optional PIN error, returning null when it is absent, into a model whose key
 * reference takes its value from the error but its TSE tag from the validation input; the error
 * code is widened to Long.
 */
fun mapPinError(
    pinValidation: SmartIdModels.PinValidationModel,
    pinError: PinValidationError?
): SmartIdModels.PinValidationErrorModel? {
    val remainder = 2 % 2
    val next = flowCounter + 107
    flowSeed = next % 128
    val parity = next % 2
    if (pinError == null) {
        // flowSeed was just set from flowCounter + 107, so flowCounter 0 gives flowSeed 107 and
        // step 228, even, returning null, while flowCounter 1 gives 108 and 229, odd, reaching a
        // division by zero.
        val step = flowSeed + 121
        flowCounter = step % 128
        if (step % 2 != 0) {
            val quotient = 63 / 0
        }
        return null
    }
    return SmartIdModels.PinValidationErrorModel.Builder().setPin(pinError.getPin())
        .setKeyReference(
            SmartIdModels.KeyReferenceModel.Builder()
                .setValue(pinError.getReference()).setTseTag(pinValidation.getKeyReference().getTseTag()).build()
        )
        .setErrorMessage(pinError.getErrorMessage())
        .setErrorCode(pinError.getErrorCode().toLong()).build()
}

/**
 * Reverse of fromKeyReference: rebuilds a DTO KeyReference from the model's value and TSE tag, in
 * that constructor order.
 */
fun toKeyReference(input: SmartIdModels.KeyReferenceModel): KeyReference {
    val remainder = 2 % 2
    val value: String = input.getValue()
    val tseTag: String = input.getTseTag()
    val keyReference = KeyReference(value, tseTag)
    val next = flowSeed + 107
    flowCounter = next % 128
    val parity = next % 2
    return keyReference
}

/**
 * Builds the DTO passed to PIN validation from the model's key reference value, TSE tag and PIN,
 * in that constructor order.
 */
fun toPinValidationInput(input: SmartIdModels.PinValidationModel): PinValidationInput {
    val remainder = 2 % 2
    val value: String = input.getKeyReference().getValue()
    val tseTag: String = input.getKeyReference().getTseTag()
    val pin: String = input.getPin()
    val validationInput = PinValidationInput(value, tseTag, pin)
    val next = flowCounter + 121
    flowSeed = next % 128
    val parity = next % 2
    return validationInput
}

/**
 * Converts an optional push configuration through dispatch with the same opcode and seed4 pair
 * used in mapAccountStatusResponse, casting the result to PushConfigurationModel.
 */
private fun wrapPushConfiguration(pushConfig: GetAccountStatusPushConfiguration?): SmartIdModels.PushConfigurationModel? {
    val pushArgs = arrayOf<Any?>(pushConfig)
    val firstSeed = KeyFactorySpi.ECDSA.e()
    val secondSeed = KeyFactorySpi.ECDSA.e()
    return dispatch(
        -1532067775, firstSeed, pushArgs, KeyFactorySpi.ECDSA.e(), KeyFactorySpi.ECDSA.e(), 1532067778, secondSeed
    ) as SmartIdModels.PushConfigurationModel?
}

/**
 * Wraps the bytes in a DeviceAttestationNonce by routing through dispatch, whose branch reads
 * element 0 as a ByteArray.
 */
fun createDeviceAttestationNonce(bytes: ByteArray): DeviceAttestationNonce? {
    val nonceArgs = arrayOf<Any?>(bytes)
    val firstSeed = KeyFactorySpi.ECDSA.e()
    val secondSeed = KeyFactorySpi.ECDSA.e()
    return dispatch(
        -1888448236, firstSeed, nonceArgs, KeyFactorySpi.ECDSA.e(), KeyFactorySpi.ECDSA.e(), 1888448238, secondSeed
    ) as DeviceAttestationNonce?
}

/**
 * Converts identity data through dispatch into an IdentityDataModel, which re-enters dispatch for
 * the nested personal identifier.
 */
fun wrapIdentityData(identityData: IdentityData): SmartIdModels.IdentityDataModel? {
    val identityArgs = arrayOf<Any?>(identityData)
    val firstSeed = KeyFactorySpi.ECDSA.e()
    val secondSeed = KeyFactorySpi.ECDSA.e()
    return dispatch(
        -1432807621, firstSeed, identityArgs, KeyFactorySpi.ECDSA.e(), KeyFactorySpi.ECDSA.e(), 1432807622, secondSeed
    ) as SmartIdModels.IdentityDataModel?
}

/**
 * Converts a personal identifier through dispatch with the same opcode and seed4 pair that
 * buildIdentityData uses for its nested identifier.
 */
private fun wrapPersonalIdentifier(identifier: PersonalIdentifier?): SmartIdModels.PersonalIdentifierModel? {
    val identifierArgs = arrayOf<Any?>(identifier)
    val firstSeed = KeyFactorySpi.ECDSA.e()
    val secondSeed = KeyFactorySpi.ECDSA.e()
    return dispatch(
        161876582, firstSeed, identifierArgs, KeyFactorySpi.ECDSA.e(), KeyFactorySpi.ECDSA.e(), -161876582, secondSeed
    ) as SmartIdModels.PersonalIdentifierModel?
}
