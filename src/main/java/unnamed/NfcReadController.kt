/*
 * Serves Flutter's ID-card host calls by waiting for an NFC card, opening a session on it and
 * returning a certificate, an authentication token or a signature. Each card call goes through
 * runCardOperation, which arms a timeout on the main handler and then starts discovery. Whichever
 * of the timeout, a discovery error or a found reader arrives first is delivered through finish,
 * guarded by a BooleanRef that belongs to that one call. runRead then opens the session, connects
 * it with the CAN and runs the request-specific builder. It reports the outcome to the Pigeon
 * result and pushes each step to Dart as a status.
 */
package unnamed

import android.app.Activity
import android.nfc.NfcAdapter
import android.os.Handler
import android.os.Looper

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

import java.util.logging.Logger

import kotlin.jvm.internal.Ref

/** Manages a single NFC discovery/read session for Flutter calls. */
class NfcReadController(
    private val activity: FlutterActivity,
    private val flutterEngine: FlutterEngine
) : IdCardPigeon.IdCardHostApi {

    /**
     * Main-looper handler used both for the delayed timeout task and for posting status messages
     * from other threads.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the timeout of the latest discovery only, because each startDiscovery overwrites it;
     * the lambda given to DiscoveryTimeout sets it back to null.
     */
    private var timeoutTimer: DiscoveryTimeout? = null

    private val nfcManager by lazy { NfcDiscovery() }
    /**
     * Built on first use from the engine's binary messenger, so both log forwarding and status
     * updates share one Dart channel.
     */
    private val flutterApi by lazy { IdCardPigeon.IdCardFlutterApi(flutterEngine.dartExecutor.binaryMessenger) }

    /**
     * Maps the adapter to a status: no default adapter gives NFC_NOT_SUPPORTED, a disabled adapter
     * gives NFC_NOT_ACTIVE and an enabled one gives NFC_ACTIVE.
     */
    override fun getNfcStatus(): IdCardPigeon.NfcStatusResponse {
        val builder = IdCardPigeon.NfcStatusResponse.Builder()
        // Makes sure the discovery manager exists before the adapter state is reported
        nfcManager
        return builder
            .setNfcState(
                IdCardUtils.toNfcState(
                    NfcAdapter.getDefaultAdapter(activity)?.let {
                        if (it.isEnabled) NfcDiscovery.Status.NFC_ACTIVE else NfcDiscovery.Status.NFC_NOT_ACTIVE
                    } ?: NfcDiscovery.Status.NFC_NOT_SUPPORTED
                )
            )
            .build()
    }

    /**
     * Configures the "Lib" logger first and then strips every handler it has, so FlutterLogHandler
     * is left as its only handler; swapping these steps would keep whatever handlers configure
     * adds.
     */
    override fun attachLogHandler() {
        val logger = Logger.getLogger("Lib")
        LogSetup.configure(activity, logger)
        logger.handlers.forEach(logger::removeHandler)
        logger.addHandler(FlutterLogHandler(flutterApi))
    }

    override fun getCertificate(
        parcelizer: IdCardPigeon.CertificateRequest,
        token: IdCardPigeon.Result<IdCardPigeon.CertificateResponse>
    ) {
        // The certificate read needs no PIN, so unlike authenticate and sign it skips the PIN2
        // check.
        runCardOperation(parcelizer.timeout, parcelizer.can, token) { image ->
            buildCertificateResponse(parcelizer, image)
        }
    }

    override fun authenticate(
        receiver: IdCardPigeon.AuthenticateRequest,
        token: IdCardPigeon.Result<IdCardPigeon.AuthenticateResponse>,
    ) {
        runCardOperation(receiver.timeout, receiver.can, token) { image ->
            buildAuthenticateResponse(receiver, image)
        }
    }

    override fun sign(
        parcelizer: IdCardPigeon.SignRequest,
        token: IdCardPigeon.Result<IdCardPigeon.SignResponse>
    ) {
        runCardOperation(parcelizer.timeout, parcelizer.can, token) { image ->
            buildSignResponse(parcelizer, image)
        }
    }

    /**
     * Cancels the pending timeout before stopping the discovery manager.
     */
    override fun stopDiscovery() {
        timeoutTimer?.cancel()
        nfcManager.stopDiscovery()
    }

    /** Waits for a card and runs [operation] on it, delivering its result to [token]. */
    private fun <T> runCardOperation(
        timeoutMs: Long,
        can: String,
        token: IdCardPigeon.Result<T>,
        operation: (IdCardSession) -> T
    ) {
        // The discovery callback hands either a reader or an error to runRead, which does the card
        // work and answers token.
        startDiscovery(activity, nfcManager, timeoutMs) { result, error ->
            runRead(this, can, operation, token, result, error)
        }
    }

    private fun startDiscovery(
        activity: Activity,
        nfcManager: NfcDiscovery,
        timeoutMs: Long,
        callback: (NfcSmartCardReader?, IdCardNfcException?) -> Unit
    ) {
        // Once-only flag shared by the timeout task, FinishWrapper and the discovery callback. For
        // example, with a 10000 ms timeout and a card found at 3000 ms, the later timeout finds
        // the flag true and does nothing.
        val finished = Ref.BooleanRef()
        val timeoutTask = Runnable { onDiscoveryTimeout(timeoutMs, finished, this, callback) }
        timeoutTimer = DiscoveryTimeout(mainHandler, FinishWrapper(finished, this, callback), timeoutTask) {
            clearTimer(this)
        }
        // The timeout is armed before discovery starts, so it fires even if discovery never calls
        // back.
        mainHandler.postDelayed(timeoutTask, timeoutMs)

        // Discovery results pass through reportError, which turns an error or a missing reader
        // into an IdCardNfcException before finish.
        val status = nfcManager.startDiscovery(activity) { result, error ->
            reportError(finished, this, callback, result, error)
        }
        // Sent even when the status below ends the call at once. For example, NFC_NOT_SUPPORTED
        // goes to finish, then runRead rethrows the error, so Dart sees DISCOVERY_STARTED, FAILED
        // and then IDLE.
        notifyStatus(IdCardPigeon.ReadStatus.DISCOVERY_STARTED)
        // A null status or any other value leaves the call waiting for a card or for the timeout.
        status?.let {
            when (it) {
                NfcDiscovery.Status.NFC_NOT_SUPPORTED -> finish(finished, this, callback, null, IdCardNfcException(IdCardPigeon.ErrorCode.NFC_NOT_AVAILABLE))
                NfcDiscovery.Status.NFC_NOT_ACTIVE -> finish(finished, this, callback, null, IdCardNfcException(IdCardPigeon.ErrorCode.NFC_DISABLED))
                else -> Unit
            }
        }
    }

    private fun notifyStatus(status: IdCardPigeon.ReadStatus) {
        runOnMainThread {
            flutterApi.onStatusChanged(
                IdCardPigeon.StatusMessage.Builder().setStatus(status).build(),
                StatusReplyCallback()
            )
        }
    }

    /**
     * Runs the block inline on the main thread and posts it otherwise, so the Flutter API is only
     * called from the main looper.
     */
    private fun runOnMainThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
            return
        }
        mainHandler.post { block() }
    }

    /**
     * Called from runRead's finally block, so discovery stops and IDLE is sent after both
     * successful and failed operations.
     */
    private fun resetSession()  {
        nfcManager.stopDiscovery()
        notifyStatus(IdCardPigeon.ReadStatus.IDLE)
    }

    /**
     * Adapts finish to a plain callback for DiscoveryTimeout, so anything it invokes goes through
     * the same once-only flag.
     */
    private class FinishWrapper(
        private val channel: Ref.BooleanRef,
        private val tip: NfcReadController,
        private val function: (NfcSmartCardReader?, IdCardNfcException?) -> Unit
    ) : (NfcSmartCardReader?, IdCardNfcException?) -> Unit {
        override fun invoke(result: NfcSmartCardReader?, ew: IdCardNfcException?) {
            finish(channel, tip, function, result, ew)
        }
    }

    /** Status updates are fire-and-forget; delivery errors are ignored. */
    private class StatusReplyCallback : IdCardPigeon.VoidResult {
        override fun error(error: Throwable) {
        }
    }

    companion object {
        /**
         * Any PIN2 state other than 1 aborts with UNCHANGED_PIN2 before a PIN is sent to the card.
         */
        private fun checkPin2(image: IdCardSession) {
            if (image.pin2State() != 1) {
                throw IdCardNfcException(IdCardPigeon.ErrorCode.UNCHANGED_PIN2, "PIN2 has not been changed from default value")
            }
        }

        /** Connects to the discovered card, runs [function] on it and reports progress to Flutter. */
        private fun <T> runRead(
            tip: NfcReadController,
            can: String,
            function: (IdCardSession) -> T,
            token: IdCardPigeon.Result<T>,
            result: NfcSmartCardReader?,
            ew: IdCardNfcException?
        ) {
            // A discovery error is rethrown so it takes the same catch path as card failures,
            // including the FAILED status and the reset.
            try {
                if (ew != null) {
                    throw ew
                }

                // A status is sent before each stage, so Dart can tell whether opening, connecting
                // or the operation itself failed.
                tip.notifyStatus(IdCardPigeon.ReadStatus.TAG_FOUND)
                val image = IdCardSession.open(result)
                tip.notifyStatus(IdCardPigeon.ReadStatus.CONNECTING)
                image.connect(can)
                tip.notifyStatus(IdCardPigeon.ReadStatus.READING)
                val completion = function.invoke(image!!)
                if (completion != null) {
                    token.success(completion)
                }
                tip.notifyStatus(IdCardPigeon.ReadStatus.COMPLETED)
            } catch (error: Exception) {
                // Every Exception is converted by IdCardUtils.toIdCardNfcException, so Dart always
                // receives one error type; FAILED is sent after the error.
                token.error(IdCardUtils.toIdCardNfcException(error))
                tip.notifyStatus(IdCardPigeon.ReadStatus.FAILED)
            } finally {
                tip.resetSession()
            }
        }

        private fun buildCertificateResponse(
            parcelizer: IdCardPigeon.CertificateRequest,
            image: IdCardSession
        ): IdCardPigeon.CertificateResponse {
            // Exhaustive over both certificate types; AUTH reads the authentication certificate
            // and SIGN reads the signing certificate.
            val certificate = when (parcelizer.certificateType) {
                IdCardPigeon.CertificateType.AUTH -> image.readCertificate(CertificateKind.AUTHENTICATION)
                IdCardPigeon.CertificateType.SIGN -> image.readCertificate(CertificateKind.SIGNING)
            }
            return IdCardPigeon.CertificateResponse.Builder().setCertificate(IdCardUtils.encode(certificate!!)).build()
        }

        private fun buildAuthenticateResponse(
            receiver: IdCardPigeon.AuthenticateRequest,
            image: IdCardSession
        ): IdCardPigeon.AuthenticateResponse {
            checkPin2(image)
            val authCertificate = image.readCertificate(CertificateKind.AUTHENTICATION)
            val signingCertificate = image.readCertificate(CertificateKind.SIGNING)
            // The algorithm comes from the authentication certificate and is used for both the
            // hash and the token, so the two always agree.
            val algorithm =
                IdCardUtils.signatureAlgorithm(authCertificate!!)
            val pin = IdCardUtils.pinBytes(receiver.pin)
            // The hash is built from origin, challenge nonce and algorithm, and is signed through
            // authenticate with the PIN bytes.
            val signature =
                image.authenticate(pin, IdCardUtils.authTokenHash(receiver.origin, receiver.challengeNonce, algorithm))

            val authToken =
                IdCardPigeon.AuthToken.Builder()
                    .setAlgorithm(algorithm)
                    .setFormat("web-eid:1.0")
                    .setUnverifiedCertificate(IdCardUtils.encode(authCertificate))
                    .setSignature(IdCardUtils.encode(signature!!))
                    .build()

            val authenticateResult = IdCardPigeon.AuthenticateResponse.Builder()
                .setSigningCertificate(IdCardUtils.encode(signingCertificate!!))
                .setAuthToken(authToken)
                .build()

            return authenticateResult
        }

        private fun buildSignResponse(
            parcelizer: IdCardPigeon.SignRequest,
            image: IdCardSession
        ): IdCardPigeon.SignResponse {
            checkPin2(image)
            // Both branches decode the caller's hash; AUTH signs it through authenticate and SIGN
            // through sign, each with the same request PIN.
            val signature = when (parcelizer.certificateType) {
                IdCardPigeon.CertificateType.AUTH -> {
                    val pin = IdCardUtils.pinBytes(parcelizer.pin)
                    image.authenticate(pin, IdCardUtils.decode(parcelizer.hash))
                }

                IdCardPigeon.CertificateType.SIGN -> {
                    val pin = IdCardUtils.pinBytes(parcelizer.pin)
                    image.sign(pin, IdCardUtils.decode(parcelizer.hash))
                }
            }

            val result = IdCardPigeon.SignResponse.Builder()
                .setSignature(IdCardUtils.encode(signature!!))
                .build()
            return result
        }

        /** Delivers the discovery outcome only once and stops the pending timeout. */
        private fun finish(
            channel: Ref.BooleanRef,
            tip: NfcReadController,
            callback: (NfcSmartCardReader?, IdCardNfcException?) -> Unit,
            result: NfcSmartCardReader?,
            error: IdCardNfcException?
        ) {
            // Only the first caller gets past this check; the timeout, the wrapper and the
            // discovery callback all share the same flag.
            if (channel.element) return
            channel.element = true
            // The timeout holder is cleared before the callback runs, because the callback
            // performs the whole card operation synchronously.
            tip.timeoutTimer?.clear()
            callback(result, error)
        }

        private fun onDiscoveryTimeout(
            timeoutMs: Long,
            channel: Ref.BooleanRef,
            tip: NfcReadController,
            function: (NfcSmartCardReader?, IdCardNfcException?) -> Unit
        ) {
            // With a timeoutMs of 15000, the message reads "NFC discovery timed out after
            // 15000ms".
            val error =
                IdCardNfcException(IdCardPigeon.ErrorCode.TIMEOUT, "NFC discovery timed out after ${timeoutMs}ms")
            finish(channel, tip, function, null, error)
        }

        private fun reportError(
            channel: Ref.BooleanRef,
            tip: NfcReadController,
            function: (NfcSmartCardReader?, IdCardNfcException?) -> Unit,
            result: NfcSmartCardReader?,
            mode: NfcReaderException?
        ) {
            // A reader exception takes precedence; otherwise a null reader becomes
            // READER_NOT_FOUND, and a present reader passes on with no error.
            val error = if (mode != null) {
                IdCardUtils.toIdCardNfcException(mode)
            } else if (result == null) {
                IdCardNfcException(IdCardPigeon.ErrorCode.READER_NOT_FOUND, "NFC reader not found")
            } else {
                null
            }
            finish(channel, tip, function, result, error)
        }

        /**
         * Resets the shared timeout field.
         */
        private fun clearTimer(tip: NfcReadController) {
            tip.timeoutTimer = null
        }
    }
}
