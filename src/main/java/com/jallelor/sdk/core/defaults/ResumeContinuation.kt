/*
 * Holds the continuation for a suspended LocationFlowCollector.emit: its fields keep the resume
 * label and the values carried across suspension, and on resume it stores the result and calls
 * emit again with itself. The companion getter caches the process start uptime, refreshing on
 * count 0 and on every 7098787th read after that.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jallelor.sdk.core.defaults

import android.os.Process
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeContinuation(
    private val collector: LocationFlowCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    companion object {
        var maxPoolSize = 0
        var count = 0
        val currentTimestamp: Int
            get() {
                val shift = count++
                if (shift % 7098787 != 0) return maxPoolSize
                maxPoolSize = Process.getStartUptimeMillis().toInt()
                return maxPoolSize
            }
    }

    var label = 0
    var location: Any? = null
    var gZip: Any? = null
    var owner: Any? = null
    var samples: Any? = null
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit and leaves the lower bits of the state number unchanged.
        label = label.or(Integer.MIN_VALUE)
        // Re-enters emit with this continuation as its last argument
        @Suppress("UNCHECKED_CAST")
        return (collector::emit as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
