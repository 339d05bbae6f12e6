package com.jallelor.sdk.core.defaults

import java.util.Random

data class RangeRecord(
    val index: Int,
    val startTime: Long,
    val endTime: Long,
    val attributes: Map<Int, Fingerprint>,
    private val counts: Map<Int, Int>
) {

    // Uses the default identity-based representation instead of the generated one
    override fun toString(): String = super.toString()

    companion object {
        @JvmField
        var callCount: Int = 0
        @JvmField
        var seed : Int = 0

        /**
         * Returns the cached random value, drawing a new one on every 6652276th call.
         */
        @JvmStatic
        fun nextSeed(): Int {
            // callCount starts at zero, so the first call always draws a seed.
            if (callCount++ % 6652276 == 0) {
                // The bound is exclusive, so seed ranges from 0 to 1406181258.
                seed = Random().nextInt(1406181259)
            }
            return seed
        }

        /** A system reading that the integer-keyed calls take as a filler argument. */
        @JvmStatic
        fun next(): Int = android.os.Process.myTid()
    }

}
