package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.core.defaults.ConfigValue
import com.jallelor.sdk.core.session2.SessionState
import com.jallelor.sdk.core.face.Face
import com.jallelor.sdk.core.collection.FaceFeedbackMapper
import com.jallelor.sdk.core.textconfig.FaceMetrics
import com.jallelor.sdk.core.network.model.proto.ClientLuxOuterClass
import com.jallelor.sdk.core.pipeline.CapturedFrame
import com.jallelor.sdk.core.pipeline.EventFactory
import com.jallelor.sdk.core.pipeline.FrameAnalyser
import com.jallelor.sdk.core.pipeline.FrameDispatcher
import com.jallelor.sdk.core.pipeline.FrameHandler
import com.jallelor.sdk.core.pipeline.FrameOutcome
import com.jallelor.sdk.core.geometry2.AbstractNfcSession
import com.jallelor.sdk.core.geometry2.RectCalculator
import com.jallelor.sdk.core.tokens.KeySource
import com.tinder.StateMachine
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class NfcSessionController2(
    private val frameSource: FrameAnalyser,
    private val dispatcher: FrameDispatcher,
    private val stateMachine: StateMachine<State, Event, SideEffect>
) : AbstractNfcSession(), FrameHandler {

    /**
     * Last analysed state that was handed on. Frames whose derived value matches this one by
     * identity are skipped.
     */
    private var needsFrame: SessionState? = null

    companion object

    // Analyses the frame, forwards face feedback and, when the capture state changed,
    // hands it on and reports the outcome to the state machine.
    private suspend fun runWithNfcE(state: CapturedFrame) {
        var pendingCall: SessionState? = null
        // Only extended frames carry face info. Other frames are analysed with null.
        val faceData: Face? = if (state is CapturedFrame.ExtendedFrame) state.getInfo() else null
        val imageData = frameSource.analyseBitmap(state.getBitmap(), faceData)
        if (imageData != null) {
            pendingCall = imageData
            val key = JalleLor.SuccessResult.dispatchKey()
            val key1 = JalleLor.SuccessResult.dispatchKey()
            val key2 = JalleLor.SuccessResult.dispatchKey()
            val currentFeedback = SessionState.dispatch(
                key1, 305477578, -305477578, JalleLor.SuccessResult.dispatchKey(), key, key2, arrayOf<Any?>(imageData)
            ) as ConfigValue
            // Feedback goes out for every analysed frame, even when the state turns out unchanged
            // below.
            FaceFeedbackMapper.map(currentFeedback)?.let { dispatcher.deliverFrame(it) }
        }

        // Analysis gave nothing, so there is no feedback, no stored state and no transition for
        // this frame.
        val imageData2 = pendingCall ?: return
        val key3 = JalleLor.SuccessResult.dispatchKey()
        val key4 = JalleLor.SuccessResult.dispatchKey()
        val key5 = JalleLor.SuccessResult.dispatchKey()
        val needsFrame = SessionState.dispatch(
            key4, 305477578, -305477578, JalleLor.SuccessResult.dispatchKey(), key3, key5, arrayOf<Any?>(imageData2)
        ) as ConfigValue?
        val lastState = this.needsFrame
        val previousNeedsFrame = if (lastState != null) {
            val key6 = JalleLor.SuccessResult.dispatchKey()
            val key7 = JalleLor.SuccessResult.dispatchKey()
            val key8 = JalleLor.SuccessResult.dispatchKey()
            SessionState.dispatch(
                key7, 305477578, -305477578, JalleLor.SuccessResult.dispatchKey(), key6, key8, arrayOf<Any?>(lastState)
            ) as ConfigValue?
        } else {
            null
        }

        // This compares references (===), not equals. If no state is stored yet and the new value
        // is null, the frame is dropped and nothing is stored.
        if (needsFrame === previousNeedsFrame) {
            return
        }
        // Stored before the suspending call below, so a frame arriving meanwhile compares against
        // this state.
        this.needsFrame = imageData2
        val key9 = JalleLor.SuccessResult.dispatchKey()
        val key10 = JalleLor.SuccessResult.dispatchKey()
        val key11 = JalleLor.SuccessResult.dispatchKey()
        val configuredData = SessionState.dispatch(
            key10, 305477578, -305477578, JalleLor.SuccessResult.dispatchKey(), key9, key11, arrayOf<Any?>(imageData2)
        ) as ConfigValue
        val luxKey = ClientLuxOuterClass.dispatchKey()
        val luxKey1 = ClientLuxOuterClass.dispatchKey()
        val luxKey2 = ClientLuxOuterClass.dispatchKey()
        // The returned string is not used. Only the call itself matters here.
        RectCalculator.dispatchRectOp(
            ClientLuxOuterClass.dispatchKey(), luxKey1, luxKey, arrayOf<Any?>(this), luxKey2, -1641347685, 1641347685
        ) as String?
        val frameDataConfig = configuredData.label()
        val key12 = JalleLor.SuccessResult.dispatchKey()
        val key13 = JalleLor.SuccessResult.dispatchKey()
        val key14 = JalleLor.SuccessResult.dispatchKey()
        val faceMetrics = SessionState.dispatch(
            key13, -386855152, 386855153, JalleLor.SuccessResult.dispatchKey(), key12, key14, arrayOf<Any?>(imageData2)
        ) as FaceMetrics

        // The dispatched call may suspend; execution continues here once it completes.
        suspendCoroutineUninterceptedOrReturn<Any?> { _ ->
            val tokenKey = KeySource.dispatchKey()
            val tokenKey1 = KeySource.dispatchKey()
            val tokenKey2 = KeySource.dispatchKey()
            dispatch(
                tokenKey1, tokenKey, -1031686758, KeySource.dispatchKey(), tokenKey2,
                arrayOf<Any?>(this, frameDataConfig, faceMetrics, faceData), 1031686795
            )
        }

        // The state machine is told only after the suspended call has resumed. A frame that
        // returns early never triggers a transition.
        val eventKey = EventKeys.dispatchKey()
        val eventKey1 = EventKeys.dispatchKey()
        val eventKey2 = EventKeys.dispatchKey()
        stateMachine.transition(
            Event.FrameProcessed(
                EventFactory.dispatch(
                    -1318825676, 1318825677, arrayOf<Any?>(configuredData), eventKey1, EventKeys.dispatchKey(),
                    eventKey2, eventKey
                ) as FrameOutcome.Details
            )
        )
    }
}
