/*
 * Defines a closed set of frame outcomes: a wrapped sample record, a boolean flag, idle and closed
 * markers, or a failure with its throwable.
 */
package com.jallelor.sdk.core.frame

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.jallelor.sdk.core.state2.SampleRecord

sealed class Outcome2 {
    @DataClassGenerate
    data class Source2(val source: SampleRecord) : Outcome2() {
        companion object {
            @JvmField
            var callCount: Int = 0
            @JvmField
            var memoryTotal: Int = 0

            // Refreshes the cached total memory value only once every 8213844 calls.
            @JvmStatic
            fun sampleMemory(): Int {
                // The count is compared before it is incremented, so call 0 reads memory, then
                // calls 8213844, 16427688 and so on; every other call returns the stored total.
                if (callCount++ % 8213844 == 0) {
                    memoryTotal = Runtime.getRuntime().totalMemory().toInt()
                }
                return memoryTotal
            }
        }
    }
    @DataClassGenerate
    data class Flag(private val flag: Boolean) : Outcome2() {
        fun isFlagged(): Boolean = flag
    }
    object Idle : Outcome2()
    object Closed : Outcome2()
    @DataClassGenerate
    data class Failure2(val cause: Throwable) : Outcome2()
}
