/*
 * Bridges a Flutter host API to a SmartIdService instance. Most calls convert their message types
 * with SidConverters or SidStateConverters, forward to the matching service method, and pass a
 * listener holding the Flutter result object (in most cases also p0), so the answer reaches Dart
 * later from that listener rather than from the return value. onAttachedToEngine must run first:
 * it registers this object with SidHostApiSetup and sets the lateinit fields every other method
 * reads. A few calls answer synchronously (init state, versions, properties, TSE versions). Log
 * lines and system events flow the other way, from the service to Dart through flutterApi.
 */
package com.rentania.sk.sid_api.sid_api

import android.content.Context

import ee.talrolor.smartid.SmartIdService
import ee.talrolor.smartid.dto.AccountTseVersionReport
import ee.talrolor.smartid.dto.EncryptKeyReference
import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.EncryptKeyResp
import ee.talrolor.smartid.inter.EncryptKeyListener
import ee.talrolor.smartid.util.inter.LogDestination

import io.flutter.embedding.engine.plugins.FlutterPlugin

import java.io.IOException
import java.util.ArrayList
import java.util.Properties

import unnamed.FlutterLogDestination
import unnamed.SidHostApiSetup
import unnamed.ReflectionHelper
import unnamed.SidApiMessages
import unnamed.SidConverters
import unnamed.SidListenerFactory
import unnamed.SidStateConverters

class SidApiPlugin : FlutterPlugin,
    SidApiMessages.SidHostApi {
    /**
     * Assigned in onAttachedToEngine; as a lateinit property, any call that reaches it before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var service: SmartIdService
    /**
     * Application context, read only by readProperty to open asset files.
     */
    private lateinit var context: Context
    /**
     * The one log destination this plugin has added to the service, or null when none is
     * registered; attachLogDestination and teardown keep it in step with the service.
     */
    private var logDestination: FlutterLogDestination? = null
    /**
     * Outgoing channel to Dart, shared by FlutterLogDestination and the system event callback.
     */
    private lateinit var flutterApi: SidApiMessages.SidFlutterApi

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Registers this object as the handler for incoming host API calls, then fills the fields
        // from the binding; the service is obtained from the application context rather than from
        // an activity.
        SidHostApiSetup.setUp(
            binding.binaryMessenger, this
        );
        context = binding.applicationContext
        service = SmartIdService.getInstance(binding.applicationContext);
        flutterApi = SidApiMessages.SidFlutterApi(binding.binaryMessenger)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Only the log destination and the host API registration are undone; service, context and
        // flutterApi keep their values.
        teardown(binding)
    }

    private fun teardown(binding: FlutterPlugin.FlutterPluginBinding) {
        // Removing before clearing keeps the service from holding a destination this plugin no
        // longer tracks.
        if (null != logDestination) {
            service.removeLogDestination(logDestination as LogDestination)
        }
        logDestination = null
        // Mirrors the registration in onAttachedToEngine, with null as the handler.
        SidHostApiSetup.setUp(binding.binaryMessenger, null)
    }

    override fun isInitialized(): Boolean {
        return service.isInitDone
    }

    override fun getVersion(): String {
        return service.version
    }

    /**
     * getAccountTseVersions splits this string on commas and treats it as a list of versions.
     */
    override fun getVersionTSE(): String {
        return service.versionTSE
    }

    override fun attachLogDestination() {
        // Replacing any earlier destination means repeated calls leave exactly one registered, so
        // log lines are not sent to Dart twice.
        if (null != logDestination) {
            service.removeLogDestination(logDestination as LogDestination)
        }
        logDestination = FlutterLogDestination(flutterApi)
        service.addLogDestination(logDestination as LogDestination)
    }

    override fun initService(
        p0: String,
        result: SidApiMessages.Result<SidApiMessages.InitServiceResult>
    ) {
        // p0 goes both to the service and to the listener, which uses it when answering the
        // result.
        service.initService(p0, InitServiceResultListener(result, p0))
    }

    override fun encryptKeys(
        p0: String,
        p1: SidApiMessages.KeyReferenceData,
        p2: String,
        p3: SidApiMessages.KeyReferenceData,
        p4: String,
        result: SidApiMessages.Result<SidApiMessages.EncryptKeysResult>
    ) {
        // The second key is encrypted only after the first one succeeded
        service.encryptKey(
            p0,
            EncryptKeyReference(SidConverters.toKeyReference(p1), p2),
            object : EncryptKeyListener {
                // The first key's response is carried into the listener for the second call, and
                // result is handed on to that listener, so this success path does not answer
                // result itself.
                override fun onEncryptKeySuccess(tag: String, resp: EncryptKeyResp) {
                    service.encryptKey(
                        p0,
                        EncryptKeyReference(SidConverters.toKeyReference(p3), p4),
                        EncryptSecondKeyListener(result, p0, resp)
                    )
                }

                // A failed first key ends the whole call: result is completed through success with
                // the error set on the result object, and the second key is never encrypted.
                override fun onEncryptKeyFailed(tag: String, error: SmartIdError) {
                    result.success(
                        SidApiMessages.EncryptKeysResult.Builder()
                            .setTag(p0)
                            .setError(SidConverters.toSidError(error))
                            .build()
                    )
                }
            })
    }

    override fun addAccountTask(
        p0: String,
        p1: SidApiMessages.PinSetupState,
        p2: SidApiMessages.PinUpdateState?,
        p3: String?,
        p4: String?,
        p5: SidApiMessages.KeyReferenceData,
        p6: SidApiMessages.KeyReferenceData,
        result: SidApiMessages.Result<SidApiMessages.AddAccountResult>
    ) {
        // The service takes PIN states as strings, so both enum values are mapped to their string
        // forms first.
        val localPinSetupState = SidStateConverters.pinSetupStateToString(p1)
        // p2 is optional; when it is null the service receives null instead of a converted string.
        var localPinUpdateState: String? = null
        if (p2 != null) {
            localPinUpdateState = SidStateConverters.pinUpdateStateToString(p2)
        }
        service.addAccount(
            p0,
            localPinSetupState,
            localPinUpdateState,
            p3,
            p4,
            SidConverters.toKeyReference(p5),
            SidConverters.toKeyReference(p6),
            SidListenerFactory.addAccountListener(p0, result)
        )
    }

    override fun validatePin(
        p0: String,
        p1: SidApiMessages.PinValidationRequest,
        p2: SidApiMessages.Result<SidApiMessages.ValidatePinResult>
    ) {
        // The listener also receives the original request p1 alongside the tag p0.
        service.validatePin(p0, SidConverters.toPinValidation(p1), ValidatePinResultListener(p2, p0, p1))
    }

    override fun getPendingOperation(
        p0: String,
        p1: String,
        p2: SidApiMessages.Result<SidApiMessages.PendingOperationResult>
    ) {
        service.getPendingOperation(p0, p1, PendingOperationResultListener(p2, p0))
    }

    override fun getAccounts(
        p0: String,
        p1: SidApiMessages.Result<SidApiMessages.AccountsResult>
    ) {
        service.getAccounts(p0, AccountsResultListener(p1, p0))
    }

    override fun getKeyPinLength(
        p0: String,
        p1: String,
        p2: SidApiMessages.KeyType,
        p3: SidApiMessages.Result<SidApiMessages.KeyPinLengthResult>
    ) {
        // The fourth argument is always passed as null from this method.
        service.getKeyPinLength(
            p0,
            p1,
            SidStateConverters.keyTypeToString(p2),
            null,
            KeyPinLengthResultListener(p3, p0)
        )
    }

    override fun verifyTransactionVerificationCode(
        p0: String,
        p1: String,
        p2: String,
        p3: SidApiMessages.Result<SidApiMessages.VerifyCodeResult>
    ) {
        // The three strings are passed through unchanged; the listener answers with p0 attached.
        service.verifyTransactionVerificationCode(p0, p1, p2, VerifyCodeResultListener(p3, p0))
    }

    override fun confirmTransaction(
        p0: String,
        p1: String,
        p2: String,
        p3: SidApiMessages.TransactionInfo,
        p4: String?,
        p5: SidApiMessages.Result<SidApiMessages.ConfirmTransactionResult>
    ) {
        // p3 is not sent to the service; it is only given to the listener built by
        // SidListenerFactory.
        service.confirmTransaction(p0, p1, p2, p4, SidListenerFactory.confirmTransactionListener(p0, p5, p3))
    }

    override fun cancelTransaction(
        p0: String,
        p1: String,
        p2: SidApiMessages.CancelReason,
        p3: SidApiMessages.Result<SidApiMessages.CancelTransactionResult>
    ) {
        // The cancel reason enum is turned into a string before reaching the service.
        service.cancelTransaction(
            p0,
            p1,
            SidStateConverters.cancelReasonToString(p2),
            CancelTransactionResultListener(p3, p0)
        )
    }

    override fun generateKeys(
        p0: String,
        p1: String,
        p2: Long,
        result: SidApiMessages.Result<SidApiMessages.GenerateKeysResult>
    ) {
        // toInt keeps only the low 32 bits of the Long, so values outside the Int range wrap
        // around before reaching the service.
        service.generateKeys(
            p0,
            p1,
            p2.toInt(),
            GenerateKeysResultListener(result, p0))
    }

    override fun checkPendingAccountRegistration(
        p0: String,
        p1: String,
        p2: String,
        p3: SidApiMessages.Result<SidApiMessages.PendingStateResult>
    ) {
        // All three checkPending methods share the same pendingStateListener and answer with
        // PendingStateResult; they differ only in which local pending state the service checks.
        service.checkLocalPendingStateForAccountRegistration(p0, p1, p2,
            SidListenerFactory.pendingStateListener(p0, p3))
    }

    override fun checkPendingKey(
        p0: String,
        p1: String,
        p2: SidApiMessages.KeyType,
        result: SidApiMessages.Result<SidApiMessages.PendingStateResult>
    ) {
        service.checkLocalPendingStateForKey(p0, p1,
            SidStateConverters.keyTypeToString(p2),
            SidListenerFactory.pendingStateListener(p0, result))
    }

    override fun checkPendingReKey(
        p0: String,
        p1: String,
        p2: SidApiMessages.Result<SidApiMessages.PendingStateResult>
    ) {
        service.checkLocalPendingStateForReKey(p0, p1, SidListenerFactory.pendingStateListener(p0, p2))
    }

    override fun retryPendingAddAccount(
        p0: String,
        p1: String,
        p2: SidApiMessages.Result<SidApiMessages.AddAccountResult>
    ) {
        // The three retry methods call the same service method, retryLocalPendingState; the
        // listener passed in decides which result type Dart receives.
        service.retryLocalPendingState(p0, p1, SidListenerFactory.addAccountListener(p0, p2))
    }

    override fun retryPendingConfirmTransaction(
        p0: String,
        p1: String,
        p2: SidApiMessages.Result<SidApiMessages.ConfirmTransactionResult>
    ) {
        service.retryLocalPendingState(p0, p1, SidListenerFactory.retryConfirmTransactionListener(p0, p2))
    }

    override fun retryPendingReKey(
        p0: String,
        p1: String,
        p2: SidApiMessages.Result<SidApiMessages.ReKeyResult>
    ) {
        service.retryLocalPendingState(p0, p1, SidListenerFactory.reKeyListener(p0, p2))
    }

    override fun getTransaction(
        p0: String,
        p1: String,
        p2: SidApiMessages.Result<SidApiMessages.TransactionResult>
    ) {
        service.getTransaction(p0, p1, GetTransactionResultListener(p2, p0))
    }

    override fun createTransactionForRPRequest(
        p0: String,
        p1: String,
        p2: String,
        p3: SidApiMessages.Result<SidApiMessages.TransactionResult>
    ) {
        service.createTransactionForRPRequest(p0, p1, p2, RPRequestTransactionResultListener(p3, p0))
    }

    override fun createTransactionForDynamicLink(
        p0: String,
        p1: String,
        p2: String,
        p3: SidApiMessages.Result<SidApiMessages.TransactionResult>
    ) {
        // The listener here is built from the result alone, without p0.
        service.createTransactionForDynamicLink(p0, p1, p2, DynamicLinkTransactionResultListener(p3))
    }

    override fun deleteAccount(
        p0: String,
        p1: String,
        p2: SidApiMessages.DeleteReason?,
        p3: String?,
        p4: SidApiMessages.Result<SidApiMessages.DeleteAccountResult>
    ) {
        // The nullable reason p2 is passed as-is to toDeleteReason for conversion.
        service.deleteAccount(p0, p1, SidStateConverters.toDeleteReason(p2), p3, DeleteAccountResultListener(p4, p0))
    }

    override fun getRPRequest(
        p0: String,
        p1: String,
        p2: String,
        p3: SidApiMessages.Result<SidApiMessages.RPRequestResult>
    ) {
        service.getRPRequest(p0, p1, p2, RPRequestResultListener(p3, p0))
    }

    override fun cancelRpRequestTask(
        p0: String,
        p1: String,
        p2: String,
        result: SidApiMessages.Result<SidApiMessages.CancelRPRequestResult>
    ) {
        service.cancelRPRequest(p0, p1, p2, CancelRPRequestResultListener(result, p0))
    }

    override fun confirmRPRequest(
        p0: String,
        p1: String,
        p2: String,
        p3: SidApiMessages.Result<SidApiMessages.ConfirmRPRequestResult>
    ) {
        service.confirmRPRequest(p0, p1, p2, ConfirmRPRequestResultListener(p3, p0))
    }

    override fun getAccountStatus(
        p0: String,
        p1: String,
        p2: SidApiMessages.Result<SidApiMessages.AccountStatusResult>
    ) {
        service.getAccountStatus(p0, p1, AccountStatusResultListener(p2, p0))
    }

    override fun fetchRegistrationToken(
        p0: String,
        p1: SidApiMessages.PinSetupState,
        p2: SidApiMessages.PinUpdateState,
        p3: SidApiMessages.KeyReferenceData,
        p4: SidApiMessages.KeyReferenceData,
        result: SidApiMessages.Result<SidApiMessages.RegistrationTokenResult>
    ) {
        // Unlike addAccountTask, both PIN states are required here, so both are always converted.
        service.getRegistrationToken(p0,
            SidStateConverters.pinSetupStateToString(p1),
            SidStateConverters.pinUpdateStateToString(p2),
            SidConverters.toKeyReference(p3),
            SidConverters.toKeyReference(p4),
            RegistrationTokenResultListener(result, p0))
    }

    override fun getDeviceAttestation(
        p0: String,
        p1: ByteArray,
        p2: SidApiMessages.Result<SidApiMessages.DeviceAttestationResult>
    ) {
        // The raw bytes from Dart are wrapped as an attestation challenge before the service sees
        // them.
        service.getDeviceAttestation(p0, SidConverters.toAttestationChallenge(p1), DeviceAttestationResultListener(p2, p0))
    }

    override fun getSupportedFeatures(): List<String> {
        return ArrayList()
    }

    override fun getDeviceFingerprint(
        p0: String,
        p1: SidApiMessages.Result<SidApiMessages.DeviceFingerprintResult>
    ) {
        service.getDeviceFingerprint(p0, DeviceFingerprintResultListener(p1, p0))
    }

    override fun getAppInstanceUUID(
        p0: String,
        p1: SidApiMessages.Result<SidApiMessages.AppInstanceUuidResult>
    ) {
        service.getAppInstanceUUID(p0, AppInstanceUuidResultListener(p1, p0))
    }

    override fun reKey(
        p0: String,
        p1: String,
        p2: String?,
        p3: String?,
        p4: SidApiMessages.Result<SidApiMessages.ReKeyResult>
    ) {
        service.reKey(p0, p1, p2, p3, SidListenerFactory.reKeyListener(p0, p4))
    }

    override fun setPushNotification(
        p0: String,
        p1: String?,
        p2: String?,
        p3: Boolean,
        result: SidApiMessages.Result<SidApiMessages.PushNotificationResult>
    ) {
        service.setPushNotificationConfiguration(
            p0, p1, p2,
            p3, PushNotificationResultListener(result, p0)
        )
    }

    override fun addSystemEventListener(p0: String) {
        // System events are forwarded to the Flutter side as errors
        service.addSystemEventListener(p0) { _, error ->
            flutterApi.onSystemEvent(SidConverters.toSidError(error), SystemEventReply())
        }
    }

    override fun removeSystemEventListener(p0: String) {
        // Takes the same p0 value that addSystemEventListener registered under.
        service.removeSystemEventListener(p0)
    }

    override fun readBaseUrl(): String? {
        // Delegates to readProperty with the key baseUrl.
        return this.readProperty("", "baseUrl")
    }

    override fun readProperty(p0: String, p1: String): String? {
        return try {
            // The asset name is p0 with .properties appended; a missing asset raises IOException
            // and lands in the catch below.
            val input = context.assets.open("${p0}.properties")
            val properties = Properties()
            properties.load(input)
            input.close()
            // Returns null when the file loads but has no entry for p1, so callers cannot tell a
            // missing key from a missing file.
            properties.getProperty(p1)
        } catch (exception: IOException) {
            null
        }
    }

    override fun getAccountTseVersions(p0: String): SidApiMessages.TseVersions? {
        // Matches the account's key versions against the supported TSE versions by their two-character prefix
        try {
            // The report is fetched through ReflectionHelper by method name; a null report ends
            // the method with null.
            val report = ReflectionHelper.invokeMethod(service, "getAccountTseVersionReport", p0) as AccountTseVersionReport?
                ?: return null
            // For example, if the service reports "12.3,21.0" and authKeyTseVersionCode is 1204,
            // the prefix "12" matches "12.3", so authKeyVersion becomes "12.3".
            val versions = getVersionTSE().split(',')
            // firstOrNull keeps the earliest matching entry, so with several entries sharing a
            // prefix the one listed first wins.
            val authKeyVersion = versions.firstOrNull {
                it.take(2) == report.authKeyTseVersionCode.toString().take(2)
            }
            val signKeyVersion = versions.firstOrNull {
                it.take(2) == report.signKeyTseVersionCode.toString().take(2)
            }
            return SidApiMessages.TseVersions.Builder()
                .setAuthKeyVersion(authKeyVersion ?: report.authKeyTseVersionCode.toString())
                .setSignKeyVersion(signKeyVersion ?: report.signKeyTseVersionCode.toString())
                .build()
        } catch (exception: Exception) {
            // Any exception, including a failed reflective call or a wrong cast, is turned into a
            // null result.
            return null
        }
    }

}
