package com.rentania.sk.sid_api.sid_api

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.deviceattestation.DeviceAttestation
import ee.talrolor.smartid.dto.jsonrpc.resp.GetAccountsResp
import ee.talrolor.smartid.dto.jsonrpc.resp.GetAppInstanceUUIDResp
import ee.talrolor.smartid.dto.jsonrpc.resp.GetDeviceAttestationResp
import ee.talrolor.smartid.dto.jsonrpc.resp.GetKeyPinLengthResp
import ee.talrolor.smartid.dto.jsonrpc.resp.GetPendingOperationResp
import ee.talrolor.smartid.dto.jsonrpc.resp.GetRPRequestResp
import ee.talrolor.smartid.dto.jsonrpc.resp.GetRegistrationTokenResp
import ee.talrolor.smartid.dto.jsonrpc.resp.GetTransactionResp
import ee.talrolor.smartid.dto.jsonrpc.resp.SetPushNotificationConfigurationResp
import ee.talrolor.smartid.inter.GetAccountsListener
import ee.talrolor.smartid.inter.GetAppInstanceUUIDListener
import ee.talrolor.smartid.inter.GetDeviceAttestationListener
import ee.talrolor.smartid.inter.GetKeyPinLengthListener
import ee.talrolor.smartid.inter.GetPendingOperationListener
import ee.talrolor.smartid.inter.GetRegistrationTokenListener
import ee.talrolor.smartid.inter.GetTransactionListener
import ee.talrolor.smartid.inter.InitServiceListener
import ee.talrolor.smartid.inter.SetPushNotificationConfigurationListener
import ee.talrolor.smartid.dto.jsonrpc.resp.ConfirmRPRequestResp
import ee.talrolor.smartid.dto.jsonrpc.resp.CancelRPRequestResp
import ee.talrolor.smartid.dto.jsonrpc.resp.ValidatePinResp
import ee.talrolor.smartid.dto.jsonrpc.resp.VerifyTransactionVerificationCodeResp
import ee.talrolor.smartid.dto.upgrade.v1.V1AccountWrapper
import ee.talrolor.smartid.inter.CancelRPRequestListener
import ee.talrolor.smartid.inter.ConfirmRPRequestListener
import ee.talrolor.smartid.inter.GetRPRequestListener
import ee.talrolor.smartid.inter.ValidatePinListener
import ee.talrolor.smartid.inter.VerifyTransactionVerificationCodeListener

import unnamed.SidApiMessages
import unnamed.SidConverters

// Each callback keeps two parity counters; some parities make a callback throw.

class DeviceAttestationResultListener internal constructor(
	private val result: SidApiMessages.Result<SidApiMessages.DeviceAttestationResult>,
	private val requestId: String,
) : GetDeviceAttestationListener {

	override fun onGetDeviceAttestationSuccess(tag: String, resp: GetDeviceAttestationResp) {
		val builder = SidApiMessages.DeviceAttestationResult.Builder()
			.setTag(requestId)
		val attestation: DeviceAttestation = resp.attestation
		// The cast to DeviceAttestationMessage happens before send is called. If dispatch returns
		// another type, it throws ClassCastException and no reply is sent. Calling toInt() on the
		// clock value keeps only its low 32 bits, so the passed value can be negative.
		result.success(
			builder.setAttestation(
				SidConverters.dispatch(
					arrayOf<Any?>(attestation),
					-564089066,
					564089069,
					System.currentTimeMillis().toInt()
				) as SidApiMessages.DeviceAttestationMessage
			).build()
		)
		val next = parityCounter + 109
		parityState = next % 128
	}

	/**
	 * Failure sends the same result type with the same requestId, so the caller matches either
	 * outcome by that id. The tag parameter is not used.
	 */
	override fun onGetDeviceAttestationFailed(tag: String, error: SmartIdError) {
		result.success(
			SidApiMessages.DeviceAttestationResult.Builder()
				.setTag(requestId)
				.setError(SidConverters.toSidError(error))
				.build()
		)
		val next = parityState + 63
		parityCounter = next % 128
	}

	/**
	 * These counters belong to the class, not to an instance, so every request's callback reads
	 * and writes the same pair and nothing locks them. Each update takes a non-negative sum modulo
	 * 128, so both values stay in 0..127.
	 */
	private companion object {
		private var parityState = 1
		private var parityCounter = 0
	}
}

class AppInstanceUuidResultListener internal constructor(
	private val result: SidApiMessages.Result<SidApiMessages.AppInstanceUuidResult>,
	private val requestId: String,
) : GetAppInstanceUUIDListener {

	override fun onGetAppInstanceUUIDSuccess(tag: String, resp: GetAppInstanceUUIDResp) {
		result.success(
			SidApiMessages.AppInstanceUuidResult.Builder()
				.setTag(requestId)
				.setAppInstanceUuid(
					SidApiMessages.AppInstanceUuid.Builder()
						.setUuid(resp.appInstanceUUID)
						.build()
				)
				.build()
		)
		// With parityState still at its start value 1, next is 66, so parityCounter becomes 66 and
		// the odd check does not fire. The reply has already been sent before this check runs.
		val next = parityState + 65
		parityCounter = next % 128
		if (next % 2 != 0) {
			throw NullPointerException()
		}
	}

	override fun onGetAppInstanceUUIDFailed(tag: String, error: SmartIdError) {
		result.success(
			SidApiMessages.AppInstanceUuidResult.Builder()
				.setTag(requestId)
				.setError(SidConverters.toSidError(error))
				.build()
		)
		val next = parityCounter + 23
		parityState = next % 128
		if (next % 2 == 0) {
			throw NullPointerException()
		}
	}

	private companion object {
		private var parityState = 1
		private var parityCounter = 0
	}
}

class GetTransactionResultListener internal constructor(
	private val result: SidApiMessages.Result<SidApiMessages.TransactionResult>,
	private val requestId: String,
) : GetTransactionListener {

	override fun onGetTransactionSuccess(tag: String, resp: GetTransactionResp) {
		result.success(
			SidApiMessages.TransactionResult.Builder()
				.setTag(requestId)
				.setTransaction(SidConverters.toTransaction(resp))
				.build()
		)
		val next = parityCounter + 45
		parityState = next % 128
		if (next % 2 == 0) {
			throw NullPointerException()
		}
	}

	override fun onGetTransactionFailed(tag: String, error: SmartIdError) {
		result.success(
			SidApiMessages.TransactionResult.Builder()
				.setTag(requestId)
				.setError(SidConverters.toSidError(error))
				.build()
		)
		val next = parityCounter + 107
		parityState = next % 128
	}

	private companion object {
		private var parityState = 1
		private var parityCounter = 0
	}
}

class AccountsResultListener internal constructor(
	private val result: SidApiMessages.Result<SidApiMessages.AccountsResult>,
	private val requestId: String,
) : GetAccountsListener {

	override fun onGetAccountsSuccess(tag: String, resp: GetAccountsResp) {
		val builder = SidApiMessages.AccountsResult.Builder()
			.setTag(requestId)
		// The uuids keep the order of resp.accounts. An empty list sends an empty uuid list rather
		// than an error.
		val accounts: ArrayList<V1AccountWrapper> = resp.accounts
		val accountUuids = ArrayList<String>(accounts.size)
		// parityState is set once per call. Inside the loop, parityCounter is recomputed from that
		// same parityState on every pass, so after a non-empty list it equals (parityState + 63) %
		// 128. For example, if parityCounter starts at 0, parityState becomes 79 and parityCounter
		// becomes 14.
		val next = parityCounter + 79
		parityState = next % 128
		for (account in accounts) {
			val step = parityState + 63
			parityCounter = step % 128
			accountUuids.add(account.accountUUID)
		}
		result.success(builder.setAccountUuids(accountUuids).build())
	}

	override fun onGetAccountsFailed(tag: String, error: SmartIdError) {
		result.success(
			SidApiMessages.AccountsResult.Builder()
				.setTag(requestId)
				.setError(SidConverters.toSidError(error))
				.build()
		)
		val next = parityState + 75
		parityCounter = next % 128
		if (next % 2 != 0) {
			throw NullPointerException()
		}
	}

	private companion object {
		private var parityCounter = 0
		private var parityState = 1
	}
}

class KeyPinLengthResultListener internal constructor(
	private val result: SidApiMessages.Result<SidApiMessages.KeyPinLengthResult>,
	private val requestId: String,
) : GetKeyPinLengthListener {

	override fun onGetKeyPinLengthSuccess(tag: String, resp: GetKeyPinLengthResp) {
		// The Int length is widened to Long for the message, which cannot overflow.
		result.success(
			SidApiMessages.KeyPinLengthResult.Builder()
				.setTag(requestId)
				.setKeyPinLength(resp.keyPinLength.toLong())
				.build()
		)
		val next = parityState + 97
		parityCounter = next % 128
	}

	override fun onGetKeyPinLengthFailed(tag: String, error: SmartIdError) {
		result.success(
			SidApiMessages.KeyPinLengthResult.Builder()
				.setTag(requestId)
				.setError(SidConverters.toSidError(error))
				.build()
		)
		val next = parityState + 41
		parityCounter = next % 128
		if (next % 2 != 0) {
			throw ArithmeticException("/ by zero")
		}
	}

	private companion object {
		private var parityCounter = 0
		private var parityState = 1
	}
}

class RegistrationTokenResultListener internal constructor(
	private val result: SidApiMessages.Result<SidApiMessages.RegistrationTokenResult>,
	private val requestId: String,
) : GetRegistrationTokenListener {

	override fun onGetRegistrationTokenSuccess(tag: String, resp: GetRegistrationTokenResp) {
		result.success(
			SidApiMessages.RegistrationTokenResult.Builder()
				.setTag(requestId)
				.setRegistrationToken(
					SidApiMessages.RegistrationToken.Builder()
						.setToken(resp.token)
						.setNonce(resp.nonce)
						.setTimeToLiveSec(resp.timeToLiveSec.toLong())
						.build()
				)
				.build()
		)
		val next = parityCounter + 69
		parityState = next % 128
	}

	override fun onGetRegistrationTokenFailed(tag: String, error: SmartIdError) {
		result.success(
			SidApiMessages.RegistrationTokenResult.Builder()
				.setTag(requestId)
				.setError(SidConverters.toSidError(error))
				.build()
		)
		val next = parityCounter + 21
		parityState = next % 128
		if (next % 2 == 0) {
			throw NullPointerException()
		}
	}

	private companion object {
		private var parityCounter = 0
		private var parityState = 1
	}
}

class PendingOperationResultListener internal constructor(
	private val result: SidApiMessages.Result<SidApiMessages.PendingOperationResult>,
	private val requestId: String,
) : GetPendingOperationListener {

	/**
	 * Either part of the response may be null, and only the parts that are present are set. When
	 * both are null, an empty PendingOperation is still sent as a success.
	 */
	override fun onGetPendingOperationSuccess(tag: String, resp: GetPendingOperationResp) {
		val builder = SidApiMessages.PendingOperation.Builder()
		val transactionResp: GetTransactionResp? = resp.transactionResp
		val rpRequestResp: GetRPRequestResp? = resp.rpRequestResp

		if (transactionResp != null) {
			builder.setTransaction(SidConverters.toTransaction(transactionResp))
			// The value set here is always overwritten by the update after the reply, so only that
			// later value remains.
			val next = parityState + 13
			parityCounter = next % 128
		}
		if (rpRequestResp != null) {
			builder.setRpRequest(SidConverters.toRpRequest(rpRequestResp))
		}

		result.success(
			SidApiMessages.PendingOperationResult.Builder()
				.setTag(requestId)
				.setPendingOperation(builder.build())
				.build()
		)
		val next = parityState + 37
		parityCounter = next % 128
	}

	override fun onGetPendingOperationFailed(tag: String, error: SmartIdError) {
		result.success(
			SidApiMessages.PendingOperationResult.Builder()
				.setTag(requestId)
				.setError(SidConverters.toSidError(error))
				.build()
		)
		val next = parityState + 81
		parityCounter = next % 128
	}

	private companion object {
		private var parityCounter = 0
		private var parityState = 1
	}
}

class InitServiceResultListener internal constructor(
	private val result: SidApiMessages.Result<SidApiMessages.InitServiceResult>,
	private val requestId: String,
) : InitServiceListener {

	/**
	 * A successful init can still carry errors. Each one is mapped in order into the list, and an
	 * empty array sends an empty list with no error field set.
	 */
	override fun onInitServiceSuccess(tag: String, errors: Array<SmartIdError>) {
		val builder = SidApiMessages.InitServiceResult.Builder()
			.setTag(requestId)
		val errorMessages = ArrayList<SidApiMessages.SidError>(errors.size)
		val length = errors.size
		var index = 0
		// Starting from parityState 1, one pass sets parityCounter to 20 and then parityState to
		// 23. Each further pass feeds the new parityState into the next step.
		while (index < length) {
			val step = parityState + 19
			parityCounter = step % 128
			errorMessages.add(SidConverters.toSidError(errors[index]))
			index++
			val nextStep = parityCounter + 3
			parityState = nextStep % 128
		}
		result.success(builder.setErrors(errorMessages).build())
	}

	override fun onInitServiceFailed(tag: String, error: SmartIdError) {
		result.success(
			SidApiMessages.InitServiceResult.Builder()
				.setTag(requestId)
				.setError(SidConverters.toSidError(error))
				.build()
		)
		val next = parityState + 75
		parityCounter = next % 128
	}

	private companion object {
		private var parityState = 1
		private var parityCounter = 0
	}
}

class PushNotificationResultListener internal constructor(
	private val result: SidApiMessages.Result<SidApiMessages.PushNotificationResult>,
	private val requestId: String,
) : SetPushNotificationConfigurationListener {

	override fun onSetPushNotificationConfigurationSuccess(
		tag: String,
		resp: SetPushNotificationConfigurationResp,
	) {
		result.success(
			SidApiMessages.PushNotificationResult.Builder()
				.setTag(requestId)
				.setConfiguration(
					SidApiMessages.PushNotificationConfig.Builder()
						.setToken(resp.pushNotificationToken)
						.setChannel(resp.pushNotificationChannel)
						.build()
				)
				.build()
		)
		val next = parityState + 79
		parityCounter = next % 128
		if (next % 2 != 0) {
			throw ArithmeticException("/ by zero")
		}
	}

	override fun onSetPushNotificationConfigurationFailed(
		tag: String,
		error: SmartIdError,
	) {
		result.success(
			SidApiMessages.PushNotificationResult.Builder()
				.setTag(requestId)
				.setError(SidConverters.toSidError(error))
				.build()
		)
		val next = parityCounter + 95
		parityState = next % 128
	}

	private companion object {
		private var parityState = 1
		private var parityCounter = 0
	}
}

/**
 * For calls whose outcome is not needed: any Throwable passed in is dropped and nothing is
 * reported.
 */
class SystemEventReply : SidApiMessages.ErrorCallback {
    override fun error(e: Throwable) {
        // Errors are ignored.
    }
}

/**
 * Both callbacks complete the result through success(). An SDK failure therefore reaches the
 * caller as a normal result with error set, not as a failed call.
 */
class RPRequestResultListener(
    private val result: SidApiMessages.Result<SidApiMessages.RPRequestResult>,
    private val sessionId: String
) : GetRPRequestListener {
    /**
     * The SDK's requestId is not forwarded; only sessionId identifies which session the reply
     * belongs to.
     */
    override fun onGetRPRequestSuccess(requestId: String, resp: GetRPRequestResp) {
        result.success(
                SidApiMessages.RPRequestResult.Builder()
                        .setTag(sessionId)
                        .setData(SidConverters.toRpRequest(resp))
                        .build()
        )
    }

    /**
     * Data stays unset here; only error carries the converted SmartIdError.
     */
    override fun onGetRPRequestFailed(requestId: String, error: SmartIdError) {
        result.success(
                SidApiMessages.RPRequestResult.Builder()
                        .setTag(sessionId)
                        .setError(SidConverters.toSidError(error))
                        .build()
        )
    }
}

/**
 * Same pattern as RPRequestResultListener: failures are delivered through success() with error set.
 */
class ConfirmRPRequestResultListener(
    private val result: SidApiMessages.Result<SidApiMessages.ConfirmRPRequestResult>,
    private val sessionId: String
) : ConfirmRPRequestListener {
    override fun onConfirmRPRequestSuccess(
        requestId: String, resp: ConfirmRPRequestResp
    ) {
        // Only the two UUIDs from the response are copied; the rest of ConfirmRPRequestResp is
        // not passed on.
        result.success(
                SidApiMessages.ConfirmRPRequestResult.Builder()
                        .setTag(sessionId)
                        .setData(
                                SidApiMessages.AuthenticationStarted.Builder()
                                        .setRpRequestUuid(resp.getRPRequestUUID())
                                        .setAccountUuid(resp.getAccountUUID())
                                        .build()
                        )
                        .build()
        )
    }

    override fun onConfirmRPRequestFailed(
        requestId: String, error: SmartIdError
    ) {
        result.success(
                SidApiMessages.ConfirmRPRequestResult.Builder()
                        .setTag(sessionId)
                        .setError(SidConverters.toSidError(error))
                        .build()
        )
    }
}

class CancelRPRequestResultListener(
    private val result: SidApiMessages.Result<SidApiMessages.CancelRPRequestResult>,
    private val sessionId: String
) : CancelRPRequestListener {
    override fun onCancelRPRequestSuccess(
        requestId: String, resp: CancelRPRequestResp
    ) {
        result.success(
                SidApiMessages.CancelRPRequestResult.Builder()
                        .setTag(sessionId)
                        .setData(
                                SidApiMessages.CancelAuthentication.Builder()
                                        .setRpRequestUuid(resp.getRpRequestUUID())
                                        .setAccountUuid(resp.getAccountUUID())
                                        .build()
                        )
                        .build()
        )
    }

    /**
     * Same failure handling as the other adapters: error is set, data stays unset.
     */
    override fun onCancelRPRequestFailed(requestId: String, error: SmartIdError) {
        result.success(
                SidApiMessages.CancelRPRequestResult.Builder()
                        .setTag(sessionId)
                        .setError(SidConverters.toSidError(error))
                        .build()
        )
    }
}

/**
 * pinType is kept because toPinValidationError needs it to map the SDK's validation error for
 * this kind of PIN.
 */
class ValidatePinResultListener(
    private val result: SidApiMessages.Result<SidApiMessages.ValidatePinResult>,
    private val sessionId: String,
    private val request: SidApiMessages.PinValidationRequest
) : ValidatePinListener {
    override fun onValidatePinSuccess(requestId: String, resp: ValidatePinResp) {
        // Both valid and the mapped error go into the result, so the caller can show why a PIN
        // was rejected.
        result.success(
                SidApiMessages.ValidatePinResult.Builder().setTag(sessionId).setData(
                        SidApiMessages.ValidatedPin.Builder()
                                .setValid(resp.isValid())
                                .setError(SidConverters.toPinValidationError(request, resp.error))
                                .build()
                ).build()
        )
    }

    override fun onValidatePinFailed(requestId: String, error: SmartIdError) {
        result.success(
                SidApiMessages.ValidatePinResult.Builder()
                        .setTag(sessionId)
                        .setError(SidConverters.toSidError(error))
                        .build()
        )
    }
}

class VerifyCodeResultListener(
    private val result: SidApiMessages.Result<SidApiMessages.VerifyCodeResult>,
    private val sessionId: String
) : VerifyTransactionVerificationCodeListener {
    override fun onVerifyTransactionVerificationCodeSuccess(
        requestId: String, resp: VerifyTransactionVerificationCodeResp
    ) {
        // Only the correct flag is reported; there is no data object for this result.
        result.success(
                SidApiMessages.VerifyCodeResult.Builder()
                        .setTag(sessionId)
                        .setCorrect(resp.isCorrectVerificationCode())
                        .build()
        )
    }

    override fun onVerifyTransactionVerificationCodeFailed(
        requestId: String, error: SmartIdError
    ) {
        // On failure the correct flag stays unset and error holds the converted SDK error.
        result.success(
                SidApiMessages.VerifyCodeResult.Builder()
                        .setTag(sessionId)
                        .setError(SidConverters.toSidError(error))
                        .build()
        )
    }
}
