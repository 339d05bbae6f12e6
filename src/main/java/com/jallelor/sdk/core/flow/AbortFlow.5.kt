package com.jallelor.sdk.core.flow

import android.content.Context
import android.graphics.Bitmap
import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.api.exception.JalleLorException
import com.jallelor.sdk.api.exception.MediaBrowserCompatCustomActionResultReceiver
import com.jallelor.sdk.core.defaults.KeySource
import com.jallelor.sdk.core.defaults.SeedSource
import com.jallelor.sdk.core.events.EventType
import com.jallelor.sdk.core.frame.Callback
import com.jallelor.sdk.core.frame.ErrorWrapper
import com.jallelor.sdk.core.frame.Session
import com.jallelor.sdk.core.frame.SessionStatus
import com.jallelor.sdk.core.frame.UiStateListener
import com.jallelor.sdk.core.mapping.MapSeeds
import com.jallelor.sdk.core.network.model.proto.ClientLuxOuterClass
import com.jallelor.sdk.core.network.model.proto.ClientMetadataOuterClass
import com.jallelor.sdk.core.options.SessionOptions
import com.jallelor.sdk.core.routing.RouteSeeds
import com.jallelor.sdk.core.geometry2.AbstractNfcSession
import com.jallelor.sdk.core.session.SessionText
import com.jallelor.sdk.core.verification.ResultConverter
import com.jallelor.sdk.core.crypto2.VerificationResult
import com.jallelor.sdk.core.verification.VerificationState
import com.tinder.StateMachine
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import unnamed.ReadIDViewModel
import unnamed.getPassportInnerDataPageDrawable

internal class AbortFlow(
    private val eventHost: Session,
    private val callbackHolder: UiStateListener,
) : AbstractNfcSession(), Callback {

    private suspend fun handleError(e: JalleLorException) {
        val uk = ClientLuxOuterClass.seed()
        val uk1 = ClientLuxOuterClass.seed()
        val uk2 = ClientLuxOuterClass.seed()
        SessionText.dispatch(ClientLuxOuterClass.seed(), uk1, uk, arrayOf<Any?>(this), uk2, -1641347685, 1641347685) as String
        // Errors of this type stop here, so no Error event is dispatched and nothing is emitted on
        // the event host. The dispatch above still runs for every error.
        if (e is MediaBrowserCompatCustomActionResultReceiver) {
            return
        }
        val nx = SeedSource.seed()
        val nx1 = SeedSource.seed()
        val nx2 = SeedSource.seed()
        // The shared dispatcher receives the continuation and may suspend.
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            dispatchOp(
                arrayOf<Any?>(this, EventType.Error, continuation),
                -981661117, nx, nx1, SeedSource.seed(), 981661132, nx2
            )
        }
        // This line runs only after the Error dispatch has returned or resumed the continuation,
        // so listeners on the event host see the error after that step.
        eventHost.events().emit(ErrorWrapper.Error(e))
    }

    private fun startFlow() {
        // This must be a ReadIDViewModel at runtime, or the cast throws ClassCastException before
        // anything is launched.
        getPassportInnerDataPageDrawable.launch(this as ReadIDViewModel, null, null, FlowStartBlock(this, null), 3)
    }

    private fun handleInstruction(instruction: Instruction) {
        // Only Begin starts work. Every other instruction is ignored.
        if (instruction is Instruction.Begin) {
            getPassportInnerDataPageDrawable.launch(
                this as ReadIDViewModel, null, null, InstructionBlock(this, instruction, null), 3
            )
        }
    }

    private fun handleVerification(event: ReadEvent.Verified) {
        val resultArgs = arrayOfNulls<Any>(1)
        val eventArgs = arrayOf<Any?>(event)
        val uo = ClientMetadataOuterClass.ClientMetadata.NoiseSource.seed()
        val uo1 = ClientMetadataOuterClass.ClientMetadata.NoiseSource.seed()
        val uo2 = ClientMetadataOuterClass.ClientMetadata.NoiseSource.seed()
        val result = ReadEvent.Verified.dispatch(
            ClientMetadataOuterClass.ClientMetadata.NoiseSource.seed(), uo2, -1690397016, 1690397018, uo, eventArgs, uo1
        ) as VerificationResult
        resultArgs[0] = result
        val qH = RouteSeeds.seed()
        val qH1 = RouteSeeds.seed()
        // A true result takes the success path and returns early. Anything else falls through to
        // the failure branch below.
        if (VerificationResult.dispatch(RouteSeeds.seed(), -1910815631, resultArgs, RouteSeeds.seed(), 1910815632, qH1, qH) as Boolean) {
            val listener = callbackHolder
            // The image is read when the result is delivered and may be null. A null Bitmap is
            // passed through unchanged.
            val success = SuccessResult(eventHost.imageState().current() as Bitmap?)
            val outcomeArgs = arrayOf<Any?>(ReadOutcome.Passed(success))
            val my = KeySource.seed()
            listener.deliver(
                ResultConverter.dispatch(
                    outcomeArgs, -417521160, KeySource.seed(), KeySource.seed(), my, KeySource.seed(), 417521182
                ) as JalleLor.AudioAttributesCompatParcelizer
            )
            return
        }
        val listener = callbackHolder
        val codeArgs = arrayOf<Any?>(result)
        val qH2 = RouteSeeds.seed()
        val qH3 = RouteSeeds.seed()
        // Each failure code must be a String, or the cast in the map throws. An empty list still
        // delivers a Failed outcome with no reasons.
        val codes = VerificationResult.dispatch(RouteSeeds.seed(), -1371021558, codeArgs, RouteSeeds.seed(), 1371021558, qH3, qH2) as List<*>
        val reasons = codes.map { FailureReason.fromCode(it as String) }
        val image = eventHost.imageState().current() as Bitmap?
        val failureArgs = arrayOf<Any?>(ReadOutcome.Failed(FailureResult(reasons, image)))
        val my = KeySource.seed()
        // This uses the same conversion call as the success branch, so both outcomes reach the
        // listener in one type.
        listener.deliver(
            ResultConverter.dispatch(
                failureArgs, -417521160, KeySource.seed(), KeySource.seed(), my, KeySource.seed(), 417521182
            ) as JalleLor.AudioAttributesCompatParcelizer
        )
    }

    private suspend fun handleReceived(event: ReadEvent.Received) {
        val nx = SeedSource.seed()
        val nx1 = SeedSource.seed()
        val nx2 = SeedSource.seed()
        // The continuation is not handed to the dispatcher here. Whatever dispatchOp returns
        // becomes the block's result, and the steps below run after it.
        suspendCoroutineUninterceptedOrReturn<Any?> {
            dispatchOp(arrayOf<Any?>(this), -273080383, nx, nx1, SeedSource.seed(), 273080400, nx2)
        }
        val receivedArgs = arrayOf<Any?>(event)
        val wM = MapSeeds.seed()
        val wM1 = MapSeeds.seed()
        val wM2 = MapSeeds.seed()
        // The received event is turned into a verification result and rewrapped as Verified. It is
        // then dispatched without suspending, so this function finishes after that call.
        val verified = ReadEvent.Verified(
            ReadEvent.Received.dispatch(receivedArgs, MapSeeds.seed(), -1515148064, wM, wM2, 1515148064, wM1) as VerificationResult
        )
        val args = arrayOf<Any?>(this, verified)
        val seed = SeedSource.seed()
        val seed1 = SeedSource.seed()
        val seed2 = SeedSource.seed()
        dispatchOp(args, -1406761107, seed, seed1, SeedSource.seed(), 1406761131, seed2)
    }

    companion object {
        @JvmStatic
        fun onVerified(flow: AbortFlow, event: ReadEvent.Verified) {
            val args = arrayOf<Any?>(flow, event)
            val nx = SeedSource.seed()
            val nx1 = SeedSource.seed()
            val nx2 = SeedSource.seed()
            dispatchOp(args, 1622239004, nx, nx1, SeedSource.seed(), -1622238988, nx2)
        }

        @JvmStatic
        fun onProgress(flow: AbortFlow, progress: Double) {
            val args = arrayOf<Any?>(flow, progress)
            val nx = SeedSource.seed()
            val nx1 = SeedSource.seed()
            val nx2 = SeedSource.seed()
            dispatchOp(args, 486116310, nx, nx1, SeedSource.seed(), -486116288, nx2)
        }

        @JvmStatic
        fun statusOf(flow: AbortFlow): SessionStatus {
            val args = arrayOf<Any?>(flow)
            val nx = SeedSource.seed()
            val nx1 = SeedSource.seed()
            val nx2 = SeedSource.seed()
            // The dispatch result is cast to the declared return type. A result of any other type
            // throws ClassCastException at this call.
            return dispatchOp(args, 552700782, nx, nx1, SeedSource.seed(), -552700749, nx2) as SessionStatus
        }

        @JvmStatic
        fun onInstruction(flow: AbortFlow, instruction: Instruction) {
            val args = arrayOf<Any?>(flow, instruction)
            val nx = SeedSource.seed()
            val nx1 = SeedSource.seed()
            val nx2 = SeedSource.seed()
            dispatchOp(args, -2004631411, nx, nx1, SeedSource.seed(), 2004631440, nx2)
        }

        @JvmStatic
        fun verificationStateOf(flow: AbortFlow): VerificationState {
            val args = arrayOf<Any?>(flow)
            val nx = SeedSource.seed()
            val nx1 = SeedSource.seed()
            val nx2 = SeedSource.seed()
            return dispatchOp(args, 205752488, nx, nx1, SeedSource.seed(), -205752482, nx2) as VerificationState
        }

        @JvmStatic
        fun listenerOf(flow: AbortFlow): UiStateListener {
            val args = arrayOf<Any?>(flow)
            val nx = SeedSource.seed()
            val nx1 = SeedSource.seed()
            val nx2 = SeedSource.seed()
            return dispatchOp(args, -225833945, nx, nx1, SeedSource.seed(), 225833959, nx2) as UiStateListener
        }

        @JvmStatic
        fun stateMachineOf(flow: AbortFlow): StateMachine<*, *, *> {
            val args = arrayOf<Any?>(flow)
            val nx = SeedSource.seed()
            val nx1 = SeedSource.seed()
            val nx2 = SeedSource.seed()
            return dispatchOp(args, 2147254477, nx, nx1, SeedSource.seed(), -2147254466, nx2) as StateMachine<*, *, *>
        }

        @JvmStatic
        fun optionsOf(flow: AbortFlow): SessionOptions {
            val args = arrayOf<Any?>(flow)
            val nx = SeedSource.seed()
            val nx1 = SeedSource.seed()
            val nx2 = SeedSource.seed()
            return dispatchOp(args, -610626118, nx, nx1, SeedSource.seed(), 610626123, nx2) as SessionOptions
        }

        @JvmStatic
        fun submit(flow: AbortFlow, value: Any?) {
            val args = arrayOf<Any?>(flow, value)
            val nx = SeedSource.seed()
            val nx1 = SeedSource.seed()
            val nx2 = SeedSource.seed()
            dispatchOp(args, -1293757405, nx, nx1, SeedSource.seed(), 1293757418, nx2)
        }

        @JvmStatic
        fun contextOf(flow: AbortFlow): Context {
            val args = arrayOf<Any?>(flow)
            val nx = SeedSource.seed()
            val nx1 = SeedSource.seed()
            val nx2 = SeedSource.seed()
            return dispatchOp(args, 1352473270, nx, nx1, SeedSource.seed(), -1352473243, nx2) as Context
        }

        @JvmStatic
        fun publish(flow: AbortFlow, value: Any?) {
            val args = arrayOf<Any?>(flow, value)
            val nx = SeedSource.seed()
            val nx1 = SeedSource.seed()
            val nx2 = SeedSource.seed()
            dispatchOp(args, -377202069, nx, nx1, SeedSource.seed(), 377202094, nx2)
        }
    }
}
