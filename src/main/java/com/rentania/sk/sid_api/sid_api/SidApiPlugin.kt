package com.rentania.sk.sid_api.sid_api

import ee.talrolor.smartid.dto.AccountWrapper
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

import unnamed.Messages
import unnamed.SmartIdMessageMapper

// Each callback keeps two parity counters; some parities make a callback throw.

class DeviceAttestationCallback internal constructor(
	private val reply: Messages.Reply<Messages.DeviceAttestationResult>,
	private val requestId: String,
) : GetDeviceAttestationListener {

	override fun onGetDeviceAttestationSuccess(tag: String, resp: GetDeviceAttestationResp) {
		val builder = Messages.DeviceAttestationResult.Builder()
			.setRequestId(requestId)
		val attestation: DeviceAttestation = resp.attestation
		// The cast to DeviceAttestationMessage happens before send is called. If dispatch returns
		// another type, it throws ClassCastException and no reply is sent. Calling toInt() on the
		// clock value keeps only its low 32 bits, so the passed value can be negative.
		reply.send(
			builder.setAttestation(
				SmartIdMessageMapper.dispatch(
					arrayOf<Any?>(attestation),
					-564089066,
					564089069,
					System.currentTimeMillis().toInt()
				) as Messages.DeviceAttestationMessage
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
		reply.send(
			Messages.DeviceAttestationResult.Builder()
				.setRequestId(requestId)
				.setError(SmartIdMessageMapper.toErrorMessage(error))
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

class AppInstanceUuidCallback internal constructor(
	private val reply: Messages.Reply<Messages.AppInstanceUuidResult>,
	private val requestId: String,
) : GetAppInstanceUUIDListener {

	override fun onGetAppInstanceUUIDSuccess(tag: String, resp: GetAppInstanceUUIDResp) {
		reply.send(
			Messages.AppInstanceUuidResult.Builder()
				.setRequestId(requestId)
				.setAppInstanceUuid(
					Messages.AppInstanceUuid.Builder()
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
		reply.send(
			Messages.AppInstanceUuidResult.Builder()
				.setRequestId(requestId)
				.setError(SmartIdMessageMapper.toErrorMessage(error))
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

class TransactionCallback internal constructor(
	private val reply: Messages.Reply<Messages.TransactionResult>,
	private val requestId: String,
) : GetTransactionListener {

	override fun onGetTransactionSuccess(tag: String, resp: GetTransactionResp) {
		reply.send(
			Messages.TransactionResult.Builder()
				.setRequestId(requestId)
				.setTransaction(SmartIdMessageMapper.toTransactionMessage(resp))
				.build()
		)
		val next = parityCounter + 45
		parityState = next % 128
		if (next % 2 == 0) {
			throw NullPointerException()
		}
	}

	override fun onGetTransactionFailed(tag: String, error: SmartIdError) {
		reply.send(
			Messages.TransactionResult.Builder()
				.setRequestId(requestId)
				.setError(SmartIdMessageMapper.toErrorMessage(error))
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

class AccountsCallback internal constructor(
	private val reply: Messages.Reply<Messages.AccountsResult>,
	private val requestId: String,
) : GetAccountsListener {

	override fun onGetAccountsSuccess(tag: String, resp: GetAccountsResp) {
		val builder = Messages.AccountsResult.Builder()
			.setRequestId(requestId)
		// The uuids keep the order of resp.accounts. An empty list sends an empty uuid list rather
		// than an error.
		val accounts: ArrayList<AccountWrapper> = resp.accounts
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
		reply.send(builder.setAccountUuids(accountUuids).build())
	}

	override fun onGetAccountsFailed(tag: String, error: SmartIdError) {
		reply.send(
			Messages.AccountsResult.Builder()
				.setRequestId(requestId)
				.setError(SmartIdMessageMapper.toErrorMessage(error))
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

class KeyPinLengthCallback internal constructor(
	private val reply: Messages.Reply<Messages.KeyPinLengthResult>,
	private val requestId: String,
) : GetKeyPinLengthListener {

	override fun onGetKeyPinLengthSuccess(tag: String, resp: GetKeyPinLengthResp) {
		// The Int length is widened to Long for the message, which cannot overflow.
		reply.send(
			Messages.KeyPinLengthResult.Builder()
				.setRequestId(requestId)
				.setKeyPinLength(resp.keyPinLength.toLong())
				.build()
		)
		val next = parityState + 97
		parityCounter = next % 128
	}

	override fun onGetKeyPinLengthFailed(tag: String, error: SmartIdError) {
		reply.send(
			Messages.KeyPinLengthResult.Builder()
				.setRequestId(requestId)
				.setError(SmartIdMessageMapper.toErrorMessage(error))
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

class RegistrationTokenCallback internal constructor(
	private val reply: Messages.Reply<Messages.RegistrationTokenResult>,
	private val requestId: String,
) : GetRegistrationTokenListener {

	override fun onGetRegistrationTokenSuccess(tag: String, resp: GetRegistrationTokenResp) {
		reply.send(
			Messages.RegistrationTokenResult.Builder()
				.setRequestId(requestId)
				.setRegistrationToken(
					Messages.RegistrationToken.Builder()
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
		reply.send(
			Messages.RegistrationTokenResult.Builder()
				.setRequestId(requestId)
				.setError(SmartIdMessageMapper.toErrorMessage(error))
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

class PendingOperationCallback internal constructor(
	private val reply: Messages.Reply<Messages.PendingOperationResult>,
	private val requestId: String,
) : GetPendingOperationListener {

	/**
	 * Either part of the response may be null, and only the parts that are present are set. When
	 * both are null, an empty PendingOperation is still sent as a success.
	 */
	override fun onGetPendingOperationSuccess(tag: String, resp: GetPendingOperationResp) {
		val builder = Messages.PendingOperation.Builder()
		val transactionResp: GetTransactionResp? = resp.transactionResp
		val rpRequestResp: GetRPRequestResp? = resp.rpRequestResp

		if (transactionResp != null) {
			builder.setTransaction(SmartIdMessageMapper.toTransactionMessage(transactionResp))
			// The value set here is always overwritten by the update after the reply, so only that
			// later value remains.
			val next = parityState + 13
			parityCounter = next % 128
		}
		if (rpRequestResp != null) {
			builder.setRpRequest(SmartIdMessageMapper.toRpRequestMessage(rpRequestResp))
		}

		reply.send(
			Messages.PendingOperationResult.Builder()
				.setRequestId(requestId)
				.setPendingOperation(builder.build())
				.build()
		)
		val next = parityState + 37
		parityCounter = next % 128
	}

	override fun onGetPendingOperationFailed(tag: String, error: SmartIdError) {
		reply.send(
			Messages.PendingOperationResult.Builder()
				.setRequestId(requestId)
				.setError(SmartIdMessageMapper.toErrorMessage(error))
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

class InitServiceCallback internal constructor(
	private val reply: Messages.Reply<Messages.InitServiceResult>,
	private val requestId: String,
) : InitServiceListener {

	/**
	 * A successful init can still carry errors. Each one is mapped in order into the list, and an
	 * empty array sends an empty list with no error field set.
	 */
	override fun onInitServiceSuccess(tag: String, errors: Array<SmartIdError>) {
		val builder = Messages.InitServiceResult.Builder()
			.setRequestId(requestId)
		val errorMessages = ArrayList<Messages.ErrorMessage>(errors.size)
		val length = errors.size
		var index = 0
		// Starting from parityState 1, one pass sets parityCounter to 20 and then parityState to
		// 23. Each further pass feeds the new parityState into the next step.
		while (index < length) {
			val step = parityState + 19
			parityCounter = step % 128
			errorMessages.add(SmartIdMessageMapper.toErrorMessage(errors[index]))
			index++
			val nextStep = parityCounter + 3
			parityState = nextStep % 128
		}
		reply.send(builder.setErrors(errorMessages).build())
	}

	override fun onInitServiceFailed(tag: String, error: SmartIdError) {
		reply.send(
			Messages.InitServiceResult.Builder()
				.setRequestId(requestId)
				.setError(SmartIdMessageMapper.toErrorMessage(error))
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

class PushNotificationConfigurationCallback internal constructor(
	private val reply: Messages.Reply<Messages.PushNotificationConfigResult>,
	private val requestId: String,
) : SetPushNotificationConfigurationListener {

	override fun onSetPushNotificationConfigurationSuccess(
		tag: String,
		resp: SetPushNotificationConfigurationResp,
	) {
		reply.send(
			Messages.PushNotificationConfigResult.Builder()
				.setRequestId(requestId)
				.setConfiguration(
					Messages.PushNotificationConfig.Builder()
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
		reply.send(
			Messages.PushNotificationConfigResult.Builder()
				.setRequestId(requestId)
				.setError(SmartIdMessageMapper.toErrorMessage(error))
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
