/*
 * Turns each value emitted by a flow into a session state change, followed by a run of a nested
 * coroutine. emit casts the value to EventPayload. It then samples four CPU-time values and passes
 * them, with the view model, to RectCalculator.dispatchRectOp. Next it sends NewStateEvent to the
 * CountdownSession. Last, it hands a new ReadIdCoroutine, built from the same session and payload,
 * to getPassportInnerDataPageDrawable.collect.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.frame.CountdownEventKinds.EventPayload
import com.jallelor.sdk.core.frame.LaStateEvent
import com.jallelor.sdk.core.geometry2.RectCalculator
import com.jallelor.sdk.core.network.model.proto.ClientLuxOuterClass
import kotlin.Unit
import unnamed.CoroutineMarkers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import unnamed.getMrzFeatureRequirement
import unnamed.getPassportInnerDataPageDrawable
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Collects event payloads: sends a state event to the session, then runs
 * [ReadIdCoroutine] for each emitted payload.
 */
class ReadIdCollector(
    private val viewModel: CoroutineScope,
    private val scope: CountdownSession
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The cast throws ClassCastException for null or for any value that is not an
        // EventPayload, so the upstream flow must emit only payloads.
        val payload = value as EventPayload
        // Resolves a value from the view model, then sends a state event
        val cpuTime = ClientLuxOuterClass.sampleCpuTime()
        val cpuTime1 = ClientLuxOuterClass.sampleCpuTime()
        val cpuTime2 = ClientLuxOuterClass.sampleCpuTime()
        val viewModelDescription: String = RectCalculator.dispatchRectOp(
            ClientLuxOuterClass.sampleCpuTime(),
            cpuTime1,
            cpuTime,
            arrayOf<Any?>(viewModel),
            cpuTime2,
            -1_641_347_685,
            1_641_347_685
        ) as String
        // The state event goes out before ReadIdCoroutine is started below, so it always comes
        // before the session result that the coroutine delivers.
        CountdownSession.sendEvent(scope, LaStateEvent.StateChange.NewStateEvent)

        // Runs ReadIdCoroutine in the context returned by getFallbackResult()
        suspendCoroutineUninterceptedOrReturn { continuation: Continuation<Any?> ->
            val result = getPassportInnerDataPageDrawable.collect(
                getMrzFeatureRequirement.getFallbackResult(),
                ReadIdCoroutine(scope, payload, null),
                continuation
            )
            // If collect suspends, emit returns the marker so that it suspends too and later
            // resumes through continuation; otherwise emit finishes at once with Unit.
            if (result === CoroutineMarkers.COROUTINE_SUSPENDED) {
                return@suspendCoroutineUninterceptedOrReturn result
            }
            Unit
        }
    }
}
