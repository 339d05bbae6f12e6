package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import unnamed.SidApiMessages.KeyReferenceData
import unnamed.SidApiMessages.SidHostApi

/**
 * Sets up the signing-library host API: one BasicMessageChannel a method, named
 * dev.flutter.pigeon.sid_api.SidHostApi.<method>, the standard codec. A message is the list of the
 * method's arguments; a reply is [result], or [code, message, details] on error.
 */
object SidHostApiSetup {

    private fun wrapError(error: Throwable): List<Any?> =
        if (error is SidApiMessages.FlutterError) listOf(error.code, error.message, null)
        else listOf(error.javaClass.simpleName, error.toString(), null)

    /** Sets (or, for a null api, clears) the handler of each method's channel. */
    @Suppress("UNCHECKED_CAST")
    fun setUp(messenger: BinaryMessenger, api: SidHostApi?) {
        fun channel(method: String) =
            BasicMessageChannel<Any?>(messenger, "${SidApiMessages.PREFIX}.SidHostApi.$method", StandardMessageCodec.INSTANCE)

        fun sync(method: String, call: (SidHostApi, List<Any?>) -> Any?) {
            channel(method).setMessageHandler(api?.let { a ->
                BasicMessageChannel.MessageHandler<Any?> { message, reply ->
                    val args = (message as List<Any?>?) ?: emptyList()
                    reply.reply(try { listOf(call(a, args)) } catch (e: Exception) { wrapError(e) })
                }
            })
        }

        fun <R : SidApiMessages.TaggedResult> async(method: String, call: (SidHostApi, List<Any?>, SidApiMessages.Result<R>) -> Unit) {
            channel(method).setMessageHandler(api?.let { a ->
                BasicMessageChannel.MessageHandler<Any?> { message, reply ->
                    val result = object : SidApiMessages.Result<R> {
                        override fun success(result: R) = reply.reply(listOf(result.toList()))
                        override fun error(error: Throwable) = reply.reply(wrapError(error))
                    }
                    try {
                        call(a, message as List<Any?>, result)
                    } catch (e: Exception) {
                        result.error(e)
                    }
                }
            })
        }

        fun str(args: List<Any?>, i: Int) = args[i] as String
        fun opt(args: List<Any?>, i: Int) = args[i] as String?
        fun key(args: List<Any?>, i: Int) = KeyReferenceData.fromList(args[i] as List<Any?>)
        fun <E : Enum<E>> enum(values: Array<E>, args: List<Any?>, i: Int) = (args[i] as Int?)?.let { values[it] }

        sync("isInitialized") { a, _ -> a.isInitialized() }
        sync("getVersion") { a, _ -> a.getVersion() }
        sync("getVersionTSE") { a, _ -> a.getVersionTSE() }
        sync("attachLogDestination") { a, _ -> a.attachLogDestination(); null }
        sync("getSupportedFeatures") { a, _ -> a.getSupportedFeatures() }
        sync("addSystemEventListener") { a, args -> a.addSystemEventListener(str(args, 0)); null }
        sync("removeSystemEventListener") { a, args -> a.removeSystemEventListener(str(args, 0)); null }
        sync("readBaseUrl") { a, _ -> a.readBaseUrl() }
        sync("readProperty") { a, args -> a.readProperty(str(args, 0), str(args, 1)) }
        sync("getAccountTseVersions") { a, args -> a.getAccountTseVersions(str(args, 0))?.toList() }

        async<SidApiMessages.InitServiceResult>("initService") { a, args, r -> a.initService(str(args, 0), r) }
        async<SidApiMessages.EncryptKeysResult>("encryptKeys") { a, args, r ->
            a.encryptKeys(str(args, 0), key(args, 1), str(args, 2), key(args, 3), str(args, 4), r)
        }
        async<SidApiMessages.AddAccountResult>("addAccountTask") { a, args, r ->
            a.addAccountTask(
                str(args, 0), enum(SidApiMessages.PinSetupState.values(), args, 1)!!,
                enum(SidApiMessages.PinUpdateState.values(), args, 2), opt(args, 3), opt(args, 4), key(args, 5), key(args, 6), r
            )
        }
        async<SidApiMessages.ValidatePinResult>("validatePin") { a, args, r ->
            a.validatePin(str(args, 0), SidApiMessages.PinValidationRequest.fromList(args[1] as List<Any?>), r)
        }
        async<SidApiMessages.PendingOperationResult>("getPendingOperation") { a, args, r ->
            a.getPendingOperation(str(args, 0), str(args, 1), r)
        }
        async<SidApiMessages.AccountsResult>("getAccounts") { a, args, r -> a.getAccounts(str(args, 0), r) }
        async<SidApiMessages.KeyPinLengthResult>("getKeyPinLength") { a, args, r ->
            a.getKeyPinLength(str(args, 0), str(args, 1), enum(SidApiMessages.KeyType.values(), args, 2)!!, r)
        }
        async<SidApiMessages.VerifyCodeResult>("verifyTransactionVerificationCode") { a, args, r ->
            a.verifyTransactionVerificationCode(str(args, 0), str(args, 1), str(args, 2), r)
        }
        async<SidApiMessages.ConfirmTransactionResult>("confirmTransaction") { a, args, r ->
            a.confirmTransaction(
                str(args, 0), str(args, 1), str(args, 2), SidApiMessages.TransactionInfo.fromList(args[3] as List<Any?>),
                opt(args, 4), r
            )
        }
        async<SidApiMessages.CancelTransactionResult>("cancelTransaction") { a, args, r ->
            a.cancelTransaction(str(args, 0), str(args, 1), enum(SidApiMessages.CancelReason.values(), args, 2)!!, r)
        }
        async<SidApiMessages.GenerateKeysResult>("generateKeys") { a, args, r ->
            a.generateKeys(str(args, 0), str(args, 1), (args[2] as Number).toLong(), r)
        }
        async<SidApiMessages.PendingStateResult>("checkPendingAccountRegistration") { a, args, r ->
            a.checkPendingAccountRegistration(str(args, 0), str(args, 1), str(args, 2), r)
        }
        async<SidApiMessages.PendingStateResult>("checkPendingKey") { a, args, r ->
            a.checkPendingKey(str(args, 0), str(args, 1), enum(SidApiMessages.KeyType.values(), args, 2)!!, r)
        }
        async<SidApiMessages.PendingStateResult>("checkPendingReKey") { a, args, r -> a.checkPendingReKey(str(args, 0), str(args, 1), r) }
        async<SidApiMessages.AddAccountResult>("retryPendingAddAccount") { a, args, r ->
            a.retryPendingAddAccount(str(args, 0), str(args, 1), r)
        }
        async<SidApiMessages.ConfirmTransactionResult>("retryPendingConfirmTransaction") { a, args, r ->
            a.retryPendingConfirmTransaction(str(args, 0), str(args, 1), r)
        }
        async<SidApiMessages.ReKeyResult>("retryPendingReKey") { a, args, r -> a.retryPendingReKey(str(args, 0), str(args, 1), r) }
        async<SidApiMessages.TransactionResult>("getTransaction") { a, args, r -> a.getTransaction(str(args, 0), str(args, 1), r) }
        async<SidApiMessages.TransactionResult>("createTransactionForRPRequest") { a, args, r ->
            a.createTransactionForRPRequest(str(args, 0), str(args, 1), str(args, 2), r)
        }
        async<SidApiMessages.TransactionResult>("createTransactionForDynamicLink") { a, args, r ->
            a.createTransactionForDynamicLink(str(args, 0), str(args, 1), str(args, 2), r)
        }
        async<SidApiMessages.DeleteAccountResult>("deleteAccount") { a, args, r ->
            a.deleteAccount(str(args, 0), str(args, 1), enum(SidApiMessages.DeleteReason.values(), args, 2), opt(args, 3), r)
        }
        async<SidApiMessages.RPRequestResult>("getRPRequest") { a, args, r -> a.getRPRequest(str(args, 0), str(args, 1), str(args, 2), r) }
        async<SidApiMessages.CancelRPRequestResult>("cancelRpRequestTask") { a, args, r ->
            a.cancelRpRequestTask(str(args, 0), str(args, 1), str(args, 2), r)
        }
        async<SidApiMessages.ConfirmRPRequestResult>("confirmRPRequest") { a, args, r ->
            a.confirmRPRequest(str(args, 0), str(args, 1), str(args, 2), r)
        }
        async<SidApiMessages.AccountStatusResult>("getAccountStatus") { a, args, r -> a.getAccountStatus(str(args, 0), str(args, 1), r) }
        async<SidApiMessages.RegistrationTokenResult>("fetchRegistrationToken") { a, args, r ->
            a.fetchRegistrationToken(
                str(args, 0), enum(SidApiMessages.PinSetupState.values(), args, 1)!!,
                enum(SidApiMessages.PinUpdateState.values(), args, 2)!!, key(args, 3), key(args, 4), r
            )
        }
        async<SidApiMessages.DeviceAttestationResult>("getDeviceAttestation") { a, args, r ->
            a.getDeviceAttestation(str(args, 0), args[1] as ByteArray, r)
        }
        async<SidApiMessages.DeviceFingerprintResult>("getDeviceFingerprint") { a, args, r -> a.getDeviceFingerprint(str(args, 0), r) }
        async<SidApiMessages.AppInstanceUuidResult>("getAppInstanceUUID") { a, args, r -> a.getAppInstanceUUID(str(args, 0), r) }
        async<SidApiMessages.ReKeyResult>("reKey") { a, args, r -> a.reKey(str(args, 0), str(args, 1), opt(args, 2), opt(args, 3), r) }
        async<SidApiMessages.PushNotificationResult>("setPushNotification") { a, args, r ->
            a.setPushNotification(str(args, 0), opt(args, 1), opt(args, 2), args[3] as Boolean, r)
        }
    }
}
