// ContinuationImpl and Result.value are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.parameters.ErrorCodeFormatter
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation handed to FrameProcessor.runPipeline. Only suspendResult and label are set here,
 * while extraArgA and extraArgB are never touched in this class.
 */
internal class FrameProcessorContinuation(private val owner: FrameProcessor, completion: Continuation<Any?>) : ContinuationImpl(completion) {
    private companion object {
        /**
         * These counters are shared across instances without synchronization.
         */
        private var stateVersion : Int = 1
        private var lastState : Int = 0
    }
    var extraArgA: Any? = null
    var extraArgB: Any? = null
    var suspendResult: Any? = null
    var label = 0

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        val state0 = stateVersion
        // The xor-plus-shifted-and form is plain addition, so this equals (stateVersion + 23) %
        // 128; from the initial 1 it gives 24.
        lastState = ((state0 xor 0x17) + ((state0 and 0x17) shl 1)) % 128
        suspendResult = `$result`.value
        // Setting the sign bit follows the coroutine convention that marks this call as a
        // resumption, so suspendResult is read instead of starting over.
        label = label or Int.MIN_VALUE
        val args = arrayOf<Any?>(owner, null, this)
        val metrics1 = ErrorCodeFormatter.coarseUptime()
        val metrics2 = ErrorCodeFormatter.coarseUptime()
        val metrics3 = ErrorCodeFormatter.coarseUptime()
        val metrics4 = ErrorCodeFormatter.coarseUptime()
        val result = FrameProcessor.runPipeline(metrics4, -1704841041, args,
            metrics1, 1704841069, metrics2, metrics3)
        val state1 = lastState
        val flipped = state1 xor 0x5b
        val doubled = ((state1 and 0x5b) or flipped) shl 1
        val negated = -flipped
        // Reduces to (lastState + 91) % 128; for example, 24 becomes 115.
        stateVersion = ((doubled and negated) + (doubled or negated)) % 128

        return result
    }
}
