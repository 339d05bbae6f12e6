package com.jallelor.sdk.core.flow

import android.content.Context
import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.api.exception.JalleLorException
import com.jallelor.sdk.api.exception.WrappedErrorException
import com.jallelor.sdk.core.crypto2.Extras
import com.jallelor.sdk.core.defaults.ContextHolder
import com.jallelor.sdk.core.defaults.SeedSource
import com.jallelor.sdk.core.events.EventType
import com.jallelor.sdk.core.frame.AudioRecorder
import com.jallelor.sdk.core.frame.Callback
import com.jallelor.sdk.core.frame.CameraStream
import com.jallelor.sdk.core.frame.ErrorHandler
import com.jallelor.sdk.core.frame.FrameSink
import com.jallelor.sdk.core.frame.LoopController
import com.jallelor.sdk.core.frame.PageRequester
import com.jallelor.sdk.core.frame.ResultHolder
import com.jallelor.sdk.core.frame.Route
import com.jallelor.sdk.core.frame.Session
import com.jallelor.sdk.core.frame.SessionStarter
import com.jallelor.sdk.core.frame.UiStateListener
import com.jallelor.sdk.core.frame.Wrapper
import com.jallelor.sdk.core.geometry2.AbstractNfcSession
import com.jallelor.sdk.core.geometry2.ErrorReport
import com.jallelor.sdk.core.geometry2.RectCalculator
import com.jallelor.sdk.core.network.model.proto.ClientLuxOuterClass
import com.jallelor.sdk.core.overlay.PathInvalidator
import com.jallelor.sdk.core.overlay.StateConverter
import com.tinder.StateMachine
import java.net.URLEncoder
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// This excerpt is one part of the AbortFlow class. It holds the flow's
// shutdown, error and cancellation handlers, which stop the streams and
// report failures to the callback holder. The rest of the class, declared
// elsewhere, provides:
//   fun dispatchOp(os: Array<Any?>, i: Int, i1: Int, i2: Int, i3: Int, i4: Int, i5: Int): Any?
//   fun buildStateMachine(): StateMachine<FailureResult, Canceler, FailureReason2>
//   the nested types FailureResult, Canceler and FailureReason2

internal class AbortFlow(
    private val context: Context,
    private val cameraStream: CameraStream,
    private val audioRecorder: AudioRecorder,
    private val resultHandler: ResultHolder,
    private val enabledFlag: SessionStarter,
    private val loopController: LoopController,
    private val eventChannel: PageRequester,
    private val interactor: FrameSink,
    private val errorHandler: ErrorHandler?,
    private val eventHost: Session,
    private val nfcSessionId: String,
    private val callbackHolder: UiStateListener,
) : AbstractNfcSession(), Callback {
    /**
     * Built once per instance during construction. Every handler transitions this same machine.
     */
    private val stateMachine: StateMachine<FailureResult, Canceler, FailureReason2> = buildStateMachine()

    private fun onIntegrationStarted() {
        val seed = ClientLuxOuterClass.nextSeed()
        val seed1 = ClientLuxOuterClass.nextSeed()
        val seed2 = ClientLuxOuterClass.nextSeed()
        RectCalculator.dispatchOp(
            ClientLuxOuterClass.nextSeed(), seed1, seed, arrayOf<Any?>(this), seed2, -1641347685, 1641347685,
        ) as String
        // Starts the state machine with INTEGRATION as the cancellation reason.
        stateMachine.transition(Canceler.Start(CancellationReason.INTEGRATION))
    }

    private fun shutdown() {
        val args = arrayOf<Any?>(this)
        val seed = SeedSource.extractSessionId()
        val seed1 = SeedSource.extractSessionId()
        val seed2 = SeedSource.extractSessionId()
        dispatchOp(args, -1759337787, seed, seed1, SeedSource.extractSessionId(), 1759337794, seed2)
        // Stopped is offered before close so it is posted while the session is still open.
        eventHost.events.offer(Wrapper.Stopped)
        eventHost.close()
        audioRecorder.stop()
        loopController.stop()
        interactor.stop()
        eventChannel.stop()
        // No handler is stopped when none was supplied.
        errorHandler?.stop()
        val extrasArgs = arrayOf<Any?>(null)
        val extrasSeed = Extras.nextSeed()
        val extrasSeed1 = Extras.nextSeed()
        val extrasSeed2 = Extras.nextSeed()
        PathInvalidator.dispatchOp(
            237977290, extrasSeed1, extrasSeed, -237977282, Extras.nextSeed(), extrasSeed2, extrasArgs,
        )
    }

    private fun onFailure(error: Throwable) {
        // Done goes on the error channel before the listener hears of the failure.
        eventHost.errorEvents.offer(Route.Done)
        // The raw throwable is wrapped with the context before it is put into the failed state.
        val states = arrayOf<Any?>(JalleLorState.Failed(WrappedErrorException(context, error)))
        val seed = ContextHolder.nextSeed()
        // The internal state is converted before it reaches the listener.
        callbackHolder.onRetryCountChange(
            StateConverter.dispatchOp(
                states, -417521160, ContextHolder.nextSeed(), ContextHolder.nextSeed(), seed,
                ContextHolder.nextSeed(), 417521182,
            ) as JalleLor.State,
        )
    }

    /**
     * Only the camera and the starter are stopped here. The other streams are stopped in shutdown.
     */
    private fun stopStreams() {
        cameraStream.stop()
        enabledFlag.stop()
    }

    private suspend fun onCancelled(reason: CancellationReason) {
        // Hands the cancel event on and suspends until it has been handled.
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            val args = arrayOf<Any?>(this, EventType.Canceled, continuation)
            val seed = SeedSource.extractSessionId()
            val seed1 = SeedSource.extractSessionId()
            val seed2 = SeedSource.extractSessionId()
            // A return value other than COROUTINE_SUSPENDED lets the function go on at once
            // without waiting for the continuation to resume.
            dispatchOp(args, -981661117, seed, seed1, SeedSource.extractSessionId(), 981661132, seed2)
        }
        // This runs only after the cancel event has been handled, so the listener sees Processing
        // after that event.
        val states = arrayOf<Any?>(JalleLorState.Processing(reason))
        val seed = ContextHolder.nextSeed()
        callbackHolder.onRetryCountChange(
            StateConverter.dispatchOp(
                states, -417521160, ContextHolder.nextSeed(), ContextHolder.nextSeed(), seed,
                ContextHolder.nextSeed(), 417521182,
            ) as JalleLor.State,
        )
    }

    private suspend fun onError(error: JalleLorException) {
        // Hands the error event on and suspends until it has been handled.
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            val args = arrayOf<Any?>(this, EventType.Error, continuation)
            val seed = SeedSource.extractSessionId()
            val seed1 = SeedSource.extractSessionId()
            val seed2 = SeedSource.extractSessionId()
            dispatchOp(args, -981661117, seed, seed1, SeedSource.extractSessionId(), 981661132, seed2)
        }
        val errorArgs = arrayOf<Any?>(this, error)
        val seed = SeedSource.extractSessionId()
        val seed1 = SeedSource.extractSessionId()
        val seed2 = SeedSource.extractSessionId()
        // The error is passed on only after the error event has been handled, and before the
        // listener is told of the failure.
        dispatchOp(errorArgs, 1470425363, seed, seed1, SeedSource.extractSessionId(), -1470425361, seed2)
        val states = arrayOf<Any?>(JalleLorState.Failed(error))
        val stateSeed = ContextHolder.nextSeed()
        callbackHolder.onRetryCountChange(
            StateConverter.dispatchOp(
                states, -417521160, ContextHolder.nextSeed(), ContextHolder.nextSeed(), stateSeed,
                ContextHolder.nextSeed(), 417521182,
            ) as JalleLor.State,
        )
    }

    private fun recordError(error: Exception) {
        // A missing error list starts an empty set. An existing list is copied, so the stored
        // value is never changed in place and is only replaced by store.
        val errors: MutableCollection<String> = resultHandler.errors()?.toMutableList() ?: mutableSetOf()
        // Each report is stored as one URL-encoded UTF-8 string, so characters in the JSON cannot
        // clash with how the stored entries are joined or sent later.
        errors.add(URLEncoder.encode(ErrorReport(nfcSessionId, error).toJson(), "UTF-8"))
        // Converting to a set drops a report identical to one already stored.
        resultHandler.store(errors.toSet())
    }
}
