// ContinuationImpl and Result.value are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jallelor.sdk.core.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * A continuation frame that, when resumed, stores the result, flags its label and re-enters
 * AbstractFlow.dispatchWithNew with itself as the continuation.
 */
internal class ResumeContinuation(
    private val owner: AbstractFlow,
    completion: Continuation<*>?,
) : ContinuationImpl(completion as Continuation<Any?>?) {

    @JvmField
    internal var spilledFirst: Any? = null

    @JvmField
    internal var spilledSecond: Any? = null

    @JvmField
    internal var result: Any? = null

    @JvmField
    internal var label = 0

    companion object {
        // Counters mixed on every call.
        private var stateA = 1
        private var stateB = 0
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val entry = stateA
        stateB = ((entry and 0x1d) + (entry or 0x1d)) % 128
        this.result = result.value
        val current = label
        // Marks the call as a resumption.
        label = (current xor Int.MIN_VALUE) or (current and Int.MIN_VALUE)
        // Whatever dispatchWithNew returns is passed back as this resume's result.
        val outcome = AbstractFlow.dispatchWithNew(owner, null, this)
        val exit = stateB
        stateA = ((exit and 0x5d) + (exit or 0x5d)) % 128
        return outcome
    }
}
