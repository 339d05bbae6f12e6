/*
 * Runs a coroutine body that resolves the owning session's state source through
 * DefaultSession.dispatch, wraps it in an OnEachFlow with a StateUpdate transform, and collects
 * the result with a StopCollector. The label field drives a two-state resume machine: a fresh run
 * starts collecting, and a resume after suspension only rethrows any failure. The companion keeps
 * a throttled free-heap sample.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.core.network.model.proto.ClientLuxOuterClass
import kotlinx.coroutines.flow.Flow
import unnamed.CoroutineState
import kotlinx.coroutines.flow.StateFlow
import unnamed.OnEachFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import unnamed.StateSource
import unnamed.SuspendBlock
import kotlin.coroutines.Continuation

/**
 * Each run goes through create, which builds a new instance bound to the same owner, so every run
 * starts with label 0.
 */
class StateCollector internal constructor(
    private val owner: DefaultSession,
    it: Continuation<in StateCollector>?,
) : SuspendBlock(2, it as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    // 0 = not started, 1 = suspended in collect
    private var label: Int = 0

    override fun invoke(value: Any?, completion: Any?): Any? {
        return invoke(value as CoroutineScope, completion as Continuation<in Unit>)
    }

    private fun invoke(model: CoroutineScope, understood: Continuation<in Unit>): Any? {
        // Creating a fresh instance and resuming it with Unit enters invokeSuspend at label 0,
        // which starts the collection.
        return (create(model, understood) as StateCollector).invokeSuspend(Unit)
    }

    override fun create(obj: Any?, completion: Continuation<*>): Continuation<Unit> {
        val cNFCCollector = StateCollector(owner, completion as Continuation<in StateCollector>)
        return cNFCCollector as Continuation<Unit>
    }

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        // A nonzero label means this is a resume after collect suspended, so only the carried
        // failure is checked.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.throwOnFailure()
        } else {
            result.throwOnFailure()
            val first = ClientLuxOuterClass.opaqueInt()
            val second = ClientLuxOuterClass.opaqueInt()
            // Resolves the session's state source through the session's dispatcher
            val source = DefaultSession.dispatch(
                first,
                ClientLuxOuterClass.opaqueInt(),
                -1772473982,
                second,
                arrayOf<Any?>(owner),
                ClientLuxOuterClass.opaqueInt(),
                1772473983,
            ) as StateFlow as StateSource
            val transform = StateUpdate(owner, null) as Function2<Any?, Any?, Any?>
            val flow = OnEachFlow(source, transform) as StateSource as Flow<*>
            val collector = StopCollector(owner) as FlowCollector<JalleLor.State>
            val continuation = this as Continuation<Any?>
            // The label is set before collect so that a later resume takes the label 1 branch
            // instead of restarting collection.
            label = 1
            // COROUTINE_SUSPENDED is passed up to the caller; any other return means collect
            // finished without suspending, and Unit is returned.
            if (flow.collect(collector, continuation) === suspended) {
                return suspended
            }
        }
        return Unit
    }

    companion object {
        @JvmField
        var freeMemory: Int = 0

        @JvmField
        var freeMemoryCalls: Int = 0

        /** Returns the free heap memory, refreshed only once every 5025434 calls. */
        @JvmStatic
        fun sampleFreeMemory(): Int {
            // The counter is post-incremented, so the calls numbered 0, 5025434, 10050868 and so
            // on re-read the heap, and all other calls return the cached value.
            if (freeMemoryCalls++ % 5025434 != 0) {
                return freeMemory
            }
            freeMemory = Runtime.getRuntime().freeMemory().toInt()
            return freeMemory
        }
    }
}
