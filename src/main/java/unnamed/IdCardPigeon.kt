package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec

/**
 * The ID-card NFC messages between Dart and NfcReadController: one BasicMessageChannel a method, the
 * standard codec; a message travels as the list of its fields, an enum as its ordinal.
 */
object IdCardPigeon {
    private const val PREFIX = "dev.flutter.pigeon.id_card"

    enum class ReadStatus { DISCOVERY_STARTED, TAG_FOUND, CONNECTING, READING, COMPLETED, FAILED, IDLE }

    enum class NfcState { NFC_ACTIVE, NFC_NOT_ACTIVE, NFC_NOT_SUPPORTED }

    enum class CertificateType { AUTH, SIGN }

    enum class ErrorCode { NFC_NOT_AVAILABLE, NFC_DISABLED, READER_NOT_FOUND, TIMEOUT, CANCELLED, UNCHANGED_PIN2, GENERAL }

    interface Result<T> {
        fun success(result: T)
        fun error(error: Throwable)
    }

    interface VoidResult {
        fun success() {}
        fun error(error: Throwable)
    }

    class NfcStatusResponse(val nfcState: NfcState) {
        class Builder {
            private var nfcState: NfcState? = null
            fun setNfcState(value: NfcState) = apply { nfcState = value }
            fun build() = NfcStatusResponse(nfcState!!)
        }

        fun toList(): List<Any?> = listOf(nfcState.ordinal)
    }

    class CertificateRequest(val certificateType: CertificateType, val can: String, val timeout: Long) {
        companion object {
            fun fromList(list: List<Any?>) =
                CertificateRequest(CertificateType.values()[list[0] as Int], list[1] as String, (list[2] as Number).toLong())
        }
    }

    class CertificateResponse(val certificate: String) {
        class Builder {
            private var certificate: String? = null
            fun setCertificate(value: String) = apply { certificate = value }
            fun build() = CertificateResponse(certificate!!)
        }

        fun toList(): List<Any?> = listOf(certificate)
    }

    class AuthenticateRequest(val origin: String, val challengeNonce: String, val pin: String, val can: String, val timeout: Long) {
        companion object {
            fun fromList(list: List<Any?>) = AuthenticateRequest(
                list[0] as String, list[1] as String, list[2] as String, list[3] as String, (list[4] as Number).toLong()
            )
        }
    }

    class AuthToken(val algorithm: String, val format: String, val unverifiedCertificate: String, val signature: String) {
        class Builder {
            private var algorithm: String? = null
            private var format: String? = null
            private var unverifiedCertificate: String? = null
            private var signature: String? = null
            fun setAlgorithm(value: String) = apply { algorithm = value }
            fun setFormat(value: String) = apply { format = value }
            fun setUnverifiedCertificate(value: String) = apply { unverifiedCertificate = value }
            fun setSignature(value: String) = apply { signature = value }
            fun build() = AuthToken(algorithm!!, format!!, unverifiedCertificate!!, signature!!)
        }

        fun toList(): List<Any?> = listOf(algorithm, format, unverifiedCertificate, signature)
    }

    class AuthenticateResponse(val signingCertificate: String, val authToken: AuthToken) {
        class Builder {
            private var signingCertificate: String? = null
            private var authToken: AuthToken? = null
            fun setSigningCertificate(value: String) = apply { signingCertificate = value }
            fun setAuthToken(value: AuthToken) = apply { authToken = value }
            fun build() = AuthenticateResponse(signingCertificate!!, authToken!!)
        }

        fun toList(): List<Any?> = listOf(signingCertificate, authToken.toList())
    }

    class SignRequest(val certificateType: CertificateType, val hash: String, val pin: String, val can: String, val timeout: Long) {
        companion object {
            fun fromList(list: List<Any?>) = SignRequest(
                CertificateType.values()[list[0] as Int], list[1] as String, list[2] as String, list[3] as String,
                (list[4] as Number).toLong()
            )
        }
    }

    class SignResponse(val signature: String) {
        class Builder {
            private var signature: String? = null
            fun setSignature(value: String) = apply { signature = value }
            fun build() = SignResponse(signature!!)
        }

        fun toList(): List<Any?> = listOf(signature)
    }

    class StatusMessage(val status: ReadStatus) {
        class Builder {
            private var status: ReadStatus? = null
            fun setStatus(value: ReadStatus) = apply { status = value }
            fun build() = StatusMessage(status!!)
        }

        fun toList(): List<Any?> = listOf(status.ordinal)
    }

    class LogMessage(val level: String, val loggerName: String?, val message: String?) {
        fun toList(): List<Any?> = listOf(level, loggerName, message)
    }

    /** A reply: [result] on success, [code, message, details] on error. */
    private fun wrapError(error: Throwable): List<Any?> =
        if (error is IdCardNfcException) listOf(error.code.name, error.message, null)
        else listOf(error.javaClass.simpleName, error.toString(), null)

    interface IdCardHostApi {
        fun getNfcStatus(): NfcStatusResponse
        fun attachLogHandler()
        fun getCertificate(parcelizer: CertificateRequest, token: Result<CertificateResponse>)
        fun authenticate(receiver: AuthenticateRequest, token: Result<AuthenticateResponse>)
        fun sign(parcelizer: SignRequest, token: Result<SignResponse>)
        fun stopDiscovery()

        companion object {
            /** Sets (or, for a null api, clears) the handler of each method's channel. */
            fun setUp(messenger: BinaryMessenger, api: IdCardHostApi?) {
                fun channel(method: String) =
                    BasicMessageChannel<Any?>(messenger, "$PREFIX.IdCardHostApi.$method", StandardMessageCodec.INSTANCE)

                fun sync(method: String, call: (IdCardHostApi) -> Any?) {
                    channel(method).setMessageHandler(api?.let { a ->
                        BasicMessageChannel.MessageHandler<Any?> { _, reply ->
                            reply.reply(try { listOf(call(a)) } catch (e: Exception) { wrapError(e) })
                        }
                    })
                }

                fun <R> async(method: String, call: (IdCardHostApi, List<Any?>, Result<R>) -> Unit, encode: (R) -> Any?) {
                    channel(method).setMessageHandler(api?.let { a ->
                        BasicMessageChannel.MessageHandler<Any?> { message, reply ->
                            val args = message as List<Any?>
                            call(a, args, object : Result<R> {
                                override fun success(result: R) = reply.reply(listOf(encode(result)))
                                override fun error(error: Throwable) = reply.reply(wrapError(error))
                            })
                        }
                    })
                }

                sync("getNfcStatus") { it.getNfcStatus().toList() }
                sync("attachLogHandler") { it.attachLogHandler(); null }
                sync("stopDiscovery") { it.stopDiscovery(); null }
                async<CertificateResponse>("getCertificate", { a, args, r ->
                    a.getCertificate(CertificateRequest.fromList(args[0] as List<Any?>), r)
                }) { it.toList() }
                async<AuthenticateResponse>("authenticate", { a, args, r ->
                    a.authenticate(AuthenticateRequest.fromList(args[0] as List<Any?>), r)
                }) { it.toList() }
                async<SignResponse>("sign", { a, args, r ->
                    a.sign(SignRequest.fromList(args[0] as List<Any?>), r)
                }) { it.toList() }
            }
        }
    }

    /** Messages to the Dart side: read status changes and log records. */
    class IdCardFlutterApi(private val messenger: BinaryMessenger) {
        fun onStatusChanged(message: StatusMessage, result: VoidResult) = send("onStatusChanged", message.toList(), result)

        fun onLog(message: LogMessage, result: VoidResult) = send("onLog", message.toList(), result)

        private fun send(method: String, message: List<Any?>, result: VoidResult) {
            BasicMessageChannel<Any?>(messenger, "$PREFIX.IdCardFlutterApi.$method", StandardMessageCodec.INSTANCE)
                .send(listOf(message)) { reply ->
                    val list = reply as? List<*>
                    if (list != null && list.size > 1) {
                        result.error(IllegalStateException("${list[0]}: ${list[1]}"))
                    } else {
                        result.success()
                    }
                }
        }
    }
}
