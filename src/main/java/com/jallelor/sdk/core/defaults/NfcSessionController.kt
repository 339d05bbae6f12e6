/*
 * Builds a camera engine through the given listener, forwards session callbacks and engine output
 * as SessionEvent values, and feeds engine steps from two flows that start being collected when
 * the controller is constructed. The private fields error and session are shared state, and the
 * helper classes below reach them only through the companion's static accessors. Log forwarding
 * needs an order of calls: pending errors and log entries are held back or dropped until
 * startSession has created a session, and log entries also need that session to be running.
 * SessionCallback turns each listener callback into a Variant event, and FrameHandler and
 * IntegerSink pass completion info and integer steps to the engine.
 */
package com.jallelor.sdk.core.defaults

import android.content.Context
import com.jallelor.sdk.api.exception.CameraException
import com.jallelor.sdk.api.exception.CameraPermissionException
import com.jallelor.sdk.api.exception.JalleLorException
import com.jallelor.sdk.api.exception.NetworkException
import com.jallelor.sdk.api.exception.UnexpectedErrorException
import com.jallelor.sdk.core.callback.SessionListener
import com.jallelor.sdk.core.capture.IndexListener
import com.jallelor.sdk.core.capture.SessionLogger
import com.jallelor.sdk.core.crypto2.VerificationResult
import com.jallelor.sdk.core.flow.Canceler
import com.jallelor.sdk.core.frame.ResultHolder
import com.jallelor.sdk.core.frame.Variant
import com.jallelor.sdk.core.geometry2.AbstractNfcSession
import com.jallelor.sdk.core.geometry2.CameraController
import com.jallelor.sdk.core.geometry2.SessionTags
import com.jallelor.sdk.core.logging.CompletionInfo
import com.jallelor.sdk.core.motion.FrameProcessor
import com.jallelor.sdk.core.request.SessionRequest
import com.jallelor.sdk.core.session.AbstractNfcSessionListener
import com.jallelor.sdk.core.session.SessionEvent
import com.jallelor.sdk.core.session.SessionState
import com.jallelor.sdk.core.state2.SessionConfig
import java.net.URLDecoder
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.CaptureResult
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.getDocumentNFCLocationlambda2
import unnamed.getMrzFeatureRequirement
import unnamed.getPassportInnerDataPageDrawable
import kotlin.coroutines.Continuation

/**
 * captureResult and animationData go straight to AbstractNfcSession, and the other constructor
 * values are used only to build the engine and to feed the flow collectors.
 */
class NfcSessionController internal constructor(private val context: Context, private val config: ResultHolder, listener: SessionListener, name1: String, name2: String, authMode: SessionSettings.AuthMode, sessionConfig: SessionConfig, name3: String, private val eventSink: MutableSharedFlow<SessionEvent>, indexListener: IndexListener, logger: SessionLogger, private val stateFlow: getDocumentNFCLocationlambda2<SessionState>, private val resultPage: StateFlow<Int>, captureResult: CaptureResult, animationData: CoroutineDispatcher = getMrzFeatureRequirement.b()) : AbstractNfcSession(captureResult, animationData), AbstractNfcSessionListener {
    /**
     * Written only through the companion's setError. When it is set, SessionCallback.onException
     * reports it in place of the exception that the engine passed in.
     */
    private var error: JalleLorException? = null
    /**
     * Stays null until startSession runs. While it is null, decodeAndReportErrors keeps the
     * pending errors, and sendLogEntry and showInstruction do nothing.
     */
    private var session: FrameProcessor? = null

    init {
        // Both flows are collected on the controller's own scope
        getPassportInnerDataPageDrawable.c(this, null, null, {
            stateFlow.collect(StateCollector(this, this@NfcSessionController, logger))
        }, 3)
        getPassportInnerDataPageDrawable.c(this, null, null, {
            resultPage.collect(ResultPageCollector(this@NfcSessionController))
        }, 3)
    }

    private val callbacks = EngineCallbacks(this)
    /**
     * doStop, sendLogEntry, FrameHandler and IntegerSink all send their work to this one engine
     * instance.
     */
    private val engine: CameraController = listener.create(context, config, name1, name2, authMode, sessionConfig, indexListener, name3, callbacks)

    private fun reportEvent(event: SessionEvent) {
        SessionTags.tagOf(this)
        eventSink.d(event)
    }

    private fun startSession(request: SessionRequest, flag: Boolean) {
        // Each call replaces any earlier session with a new FrameProcessor that is built from the
        // request's parameters.
        session = FrameProcessor.create(request.toParameters())
    }

    // Stored error entries are URL-encoded; they are forwarded only once a session exists, then cleared
    private fun decodeAndReportErrors() {
        val urls = config.pendingErrors()
        if (urls.isNullOrEmpty()) return
        // The pending list is left in config here, so a later call made after startSession can
        // still forward it.
        if (session == null) return

        // URLDecoder turns '%20' and '+' into spaces, so "lost%20focus" becomes "lost focus". A
        // malformed escape such as "%zz" throws IllegalArgumentException before the list is
        // cleared.
        var decoded = urls.map { URLDecoder.decode(it, "UTF-8") }

        for (entry in decoded) {
            sendLogEntry(CompletionInfo(entry, CompletionInfo.LogLevel.ERROR))
        }

        // The list is cleared even when sendLogEntry dropped the entries because the session was
        // not running.
        config.setPendingErrors(null)
    }

    private fun sendLogEntry(entry: CompletionInfo) {
        val current = session ?: return
        // Entries sent while the session exists but is not running are discarded, not queued.
        if (current.isRunning()) {
            engine.send(entry)
        }
    }

    private fun showInstruction(state: SessionState?) {
        if (state == null) return
        // The StateCallback gets this controller, so it can call back into the companion
        // accessors.
        session?.show(state, StateCallback(this))
    }

    override fun doStop() {
        CameraController.Actions.stop(engine)
    }

    /**
     * Any throwable that the controller's coroutines do not catch is wrapped together with the
     * context and emitted as a Failure event, so it does not propagate further.
     */
    override fun handleCoroutineException(throwable: Throwable) {
        eventSink.d(SessionEvent.Failure(UnexpectedErrorException(context, throwable)))
    }

    /**
     * Static bridges give the helper classes in this file access to private state and methods.
     */
    companion object {
        @JvmStatic
        fun resultPageOf(controller: NfcSessionController): StateFlow<Int> {
            return controller.resultPage
        }

        @JvmStatic
        fun errorOf(controller: NfcSessionController): JalleLorException? {
            return controller.error
        }

        @JvmStatic
        fun setError(controller: NfcSessionController, e: JalleLorException?) {
            controller.error = e
        }

        @JvmStatic
        fun engineOf(controller: NfcSessionController): CameraController {
            return controller.engine
        }

        @JvmStatic
        fun stateFlowOf(controller: NfcSessionController): getDocumentNFCLocationlambda2<SessionState> {
            return controller.stateFlow
        }

        @JvmStatic
        fun reportEvent(controller: NfcSessionController, event: SessionEvent) {
            controller.reportEvent(event)
        }

        @JvmStatic
        fun showInstruction(controller: NfcSessionController, state: SessionState?) {
            controller.showInstruction(state)
        }

        @JvmStatic
        fun sendLogEntry(controller: NfcSessionController, entry: CompletionInfo) {
            controller.sendLogEntry(entry)
        }

        @JvmStatic
        fun decodeAndReportErrors(controller: NfcSessionController) {
            controller.decodeAndReportErrors()
        }

        @JvmStatic
        internal fun startSession(controller: NfcSessionController, request: SessionRequest) {
            // Always passes true for the flag.
            controller.startSession(request, true)
        }

        @JvmStatic
        fun describeCancellation(reason: Canceler): String {
            return cancellationCode(reason)
        }

        @JvmStatic
        fun errorCodeFor(e: JalleLorException): String {
            return errorMessage(e)
        }

        private fun cancellationCode(reason: Canceler): String {
            // This when has no else branch, so it compiles only while INTEGRATION and USER cover
            // every Canceler value. Adding a value will require a new branch here.
            return when (reason) {
                Canceler.INTEGRATION -> "canceled_integration"
                Canceler.USER -> "canceled_user"
            };
        }

        private fun errorMessage(e: JalleLorException): String {
            // Branches are tested in order, so a subtype of an earlier class would get that
            // earlier code. Any exception that matches none of the three classes maps to
            // "error_client".
            return when (e) {
                is CameraException -> "error_camera"
                is CameraPermissionException -> "error_camera_permission_denied"
                is NetworkException -> "error_network"
                else -> "error_client"
            };
        }
    }
}

/**
 * Each callback is turned into a Variant and sent out through the controller's reportEvent.
 */
class SessionCallback internal constructor(private val owner: NfcSessionController) : SessionListener {
    override fun onCancel() = NfcSessionController.reportEvent(owner, Variant.Cancelled)

    override fun onDone() = NfcSessionController.reportEvent(owner, Variant.Done)

    override fun onException(exception: JalleLorException) {
        // An error already recorded by the controller takes precedence over the reported one
        val captured = NfcSessionController.errorOf(owner) ?: exception
        NfcSessionController.reportEvent(owner, Variant.Failed(captured))
    }

    override fun onPause() = NfcSessionController.reportEvent(owner, Variant.Paused)

    override fun onReady() = NfcSessionController.reportEvent(owner, Variant.Ready)

    override fun onResult(resultDetails: SessionConfig) {
        NfcSessionController.reportEvent(owner, Variant.Result(resultDetails))
        // The Result event is reported first, and only then does the owner handle the result
        // itself.
        owner.onSessionResult(resultDetails)
    }

    override fun onResume() = NfcSessionController.reportEvent(owner, Variant.Resumed)

    override fun onScore(score: Double) = NfcSessionController.reportEvent(owner, Variant.Score(score))

    override fun onTimeout() = NfcSessionController.reportEvent(owner, Variant.Timeout)

    override fun onUpdate(data: VerificationResult) = NfcSessionController.reportEvent(owner, Variant.Update(data))
}

/**
 * A function object that hands each CompletionInfo to the engine's onComplete.
 */
internal class FrameHandler internal constructor(private val owner: NfcSessionController) : (CompletionInfo) -> Unit {
    override fun invoke(info: CompletionInfo) {
        processFrame(info)
    }

    fun processFrame(info: CompletionInfo) {
        NfcSessionController.engineOf(owner).onComplete(info)
    }
}

class IntegerSink(
    private val owner: NfcSessionController
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Null values are ignored
        val step = value as Int?
        if (step != null) {
            NfcSessionController.engineOf(owner).onStep(step)
        }
        return Unit
    }
}
