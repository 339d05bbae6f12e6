/*
 * Collects session events as a flow collector and hands each one to the owning session. emit casts
 * the value to SessionEvent and makes a dispatch call with the view-model scope. It then runs a
 * new NfcEventContinuation, carrying the event and owner, through runWithContext on the
 * dispatcher's context. If that run suspends, emit suspends with it and continues through the
 * caller's completion.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.network.model.proto.ClientLuxOuterClass
import com.jallelor.sdk.core.state.event.SessionEvent
import com.jallelor.sdk.core.support.Dispatch
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import unnamed.SuspensionMarkers
import unnamed.getMrzFeatureRequirement
import unnamed.getPassportInnerDataPageDrawable
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Collects session events and hands each one to the owning session on the dispatcher's context.
class NfcDocumentReader(
    private val viewModel: CoroutineScope,
    private val owner: CountdownSession
): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast accepts null, and a null event is passed on unchanged to the continuation.
        val event = value as SessionEvent?
        val first = ClientLuxOuterClass.opaqueInt()
        val second = ClientLuxOuterClass.opaqueInt()
        val third = ClientLuxOuterClass.opaqueInt()
        Dispatch.call(
            ClientLuxOuterClass.opaqueInt(),
            second,
            first,
            arrayOf<Any?>(viewModel),
            third,
            -1641347685,
            1641347685
        ) as String?
        suspendCoroutineUninterceptedOrReturn { completion: Continuation<Any?> ->
            val result = getPassportInnerDataPageDrawable.runWithContext(
                getMrzFeatureRequirement.dispatcher() as CoroutineContext,
                NfcEventContinuation(event, owner, null),
                completion
            )
            // A result identical to the suspension marker is handed back, so emit itself suspends
            // instead of returning.
            if (result === SuspensionMarkers.COROUTINE_SUSPENDED) {
                return@suspendCoroutineUninterceptedOrReturn result
            }
            // Any other result is dropped, and emit finishes normally with Unit.
            Unit
        }
    }
}
