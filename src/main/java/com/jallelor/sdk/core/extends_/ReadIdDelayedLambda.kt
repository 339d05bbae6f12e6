// SuspendLambda and throwOnFailure are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jallelor.sdk.core.extends_

import kotlin.Function2
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that sets the activity's text size to the captured value and finishes without
 * suspending; each run needs its own instance, which create supplies.
 */
class ReadIdDelayedLambda internal constructor(
    private val outer: ReadIdActivity,
    private val textSize: Float,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    private var label = 0

    companion object {
        /**
         * Cached start time, valid only after the first nextElapsedSeed call; it is 0 before that.
         */
        @JvmField
        var elapsedSeed = 0

        @JvmField
        var elapsedCounter = 0

        /** Returns the process start time, re-read once every 5,075,916 calls and cached in between. */
        @JvmStatic
        fun nextElapsedSeed(): Int {
            // The increment happens after the test, so the very first call (counter 0) always
            // reads a fresh value, as does the call at counter 5,075,916.
            if (elapsedCounter++ % 5_075_916 == 0) {
                // The Long millisecond value is narrowed to Int, keeping its low 32 bits.
                elapsedSeed = android.os.Process.getStartElapsedRealtime().toInt()
            }
            return elapsedSeed
        }
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val session = outer
        val dp_value = textSize
        return ReadIdDelayedLambda(session, dp_value, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        // Builds a fresh instance for this scope and runs it at once with Unit as the result.
        return create(p1, p2).let { instance -> (instance as ReadIdDelayedLambda).invokeSuspend(Unit) }
    }

    override fun invokeSuspend(result: Any?): Any? {
        // Rethrows if resumed with a failure; otherwise the body runs straight through and returns
        // Unit.
        result.throwOnFailure()
        ReadIdActivity.setTextSize(outer, textSize)
        return Unit
    }
}
