// SuspendLambda, CoroutineSingletons and throwOnFailure are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jallelor.sdk.core.extends_

import kotlin.Function2
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.CoroutineScope

// Combines the session's two flows, maps them to a boolean flow and collects it into the session.
internal class NfcReadFlowLambda(
    private val outer: ReadIdActivity,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Resume point: 0 means run the setup, 1 means collection has ended and only its result
     * remains to be checked.
     */
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Each invoke gets a fresh instance with label 0, so separate calls never share a resume
        // point; the view model argument is not kept.
        return NfcReadFlowLambda(outer, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return create(p1, p2).let { instance -> (instance as NfcReadFlowLambda).invokeSuspend(Result.success(Unit)) }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> result.throwOnFailure()
            // A resume with label 1 means collect has finished: any failure it carried is rethrown
            // here, otherwise the lambda completes.
            1 -> {
                result.throwOnFailure()
                return Unit
            }
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        // The location listener is the activity's first NFC state (key 49), the callback its second (key 30).
        val outerFlow = ReadIdActivity.getPrimaryNfcLocation(outer) as Flow<Boolean>
        val innerFlow = ReadIdActivity.getSecondaryNfcLocation(outer) as Flow<Boolean>
        val combined = combine(
            outerFlow,
            innerFlow,
            NfcReadSuspendLambda(),
        )
        val boolFlow: Flow<Boolean> = NfcBooleanFlow(combined)
        val collector = NfcFlowCollector(outer)
        val collectFlow: suspend (FlowCollector<Boolean>) -> Unit = boolFlow::collect
        // Set before collecting: if label were still 0 when collect resumes this lambda, the flows
        // would be rebuilt and collected again.
        label = 1
        // Collect with this lambda as the continuation so a suspension resumes it at label 1.
        @Suppress("UNCHECKED_CAST")
        val collectResult = (collectFlow as (FlowCollector<Boolean>, Continuation<Any?>) -> Any?)(collector, this)
        // Passing the marker up makes the caller wait; any other value means collect finished
        // without suspending.
        if (collectResult === CoroutineSingletons.COROUTINE_SUSPENDED) {
            return CoroutineSingletons.COROUTINE_SUSPENDED
        }
        return Unit
    }
}
