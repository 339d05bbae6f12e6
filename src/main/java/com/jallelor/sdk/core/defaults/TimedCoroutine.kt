// ContinuationImpl and Result.value are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.jallelor.sdk.core.defaults

import android.os.SystemClock

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.Continuation

@Suppress("UNCHECKED_CAST")
class TimedCoroutine internal constructor(
    private val outer: FrameProcessor,
    completion: Continuation<in TimedCoroutine>
) : ContinuationImpl(completion as Continuation<Any?>) {

    @JvmField
    internal var firstSpill: Any? = null

    @JvmField
    internal var secondSpill: Any? = null

    @JvmField
    internal var result: Any? = null

    @JvmField
    internal var label = 0

    @JvmField
    internal var intSpill = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Marks the continuation as resumed so the outer function reuses it
        label = label or Int.MIN_VALUE
        // Hands this continuation back with null and two zero ints, so the call resumes here.
        return FrameProcessor.start(outer, null, 0, 0, this)
    }

    companion object {
        @JvmField
        var uptimeCallCount = 0

        @JvmField
        var cachedUptime = 0

        // Returns a cached uptime value that is refreshed every 9787475 calls.
        @JvmStatic
        fun nextUptime(): Int {
            // The first call (count 0) always reads the clock, so the cache is never returned
            // unset.
            if (uptimeCallCount++ % 9787475 != 0) return cachedUptime
            // Truncating to Int keeps the low 32 bits, which turn negative after 2^31 ms, about
            // 24.8 days of uptime.
            cachedUptime = SystemClock.uptimeMillis().toInt()
            return cachedUptime
        }
    }
}
