/*
 * Compares two EventPayload values by identity and shares a single INSTANCE built in the companion
 * initializer. Both invoke overloads pack the receiver and the payloads into an array and call
 * compareStates with a fixed seed pair plus ClockSource start times. compareStates either compares
 * the payloads, returning true only when both slots hold the same object, or rebuilds the array
 * with typed casts and calls itself with the typed overload's seed pair. The shared counters
 * cursor and step are rewritten mod 128 on each path.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.frame.event.EventPayload
import com.jallelor.sdk.core.pipeline.ClockSource
import kotlin.jvm.internal.Lambda

/**
 * Comparator that uses reference equality (`===`): two payloads are equal only when they are the same object.
 */
internal class ReferenceEqualityComparator internal constructor() : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    companion object {

        private var cursor: Int = 1

        /**
         * Read once in init, where it derives bootState.
         */
        private var bootSeed: Int = 0

        private var step: Int = 0

        @JvmField
        val INSTANCE: ReferenceEqualityComparator

        /**
         * Set to 1 before INSTANCE is constructed, then recomputed from bootSeed.
         */
        private var bootState: Int

        init {
            bootState = 1
            INSTANCE = ReferenceEqualityComparator()
            val seed = bootSeed
            bootState = (-2 - ((seed xor 0x3c) + ((seed and 0x3c) shl 1)).inv()) % 128
        }

        /**
         * Either compares the two payloads in [slots] or forwards them to the comparing branch,
         * depending on a value computed from the seeds.
         */
        @JvmStatic
        fun compareStates(
            seedA: Int, seedB: Int, seedC: Int, seedD: Int, seedE: Int, seedF: Int, slots: Array<Any?>
        ): Any? {
            // A selector other than 1 takes the direct comparison branch, and a selector of
            // exactly 1 forwards.
            val invC = seedC.inv()
            val mixA = (invC or seedB).inv() or seedE
            val invB = seedB.inv()
            val invE = seedE.inv()
            val mixB = (invB or invE).inv() or seedC
            val mixC = (seedE or (invB or seedC)).inv() or (invC or invB or invE).inv() or
                (invE or seedB or seedC).inv()
            val hash = seedB + seedC + seedA + -104759182 * seedD + -453318476 * seedF
            val hashSquared = hash * hash
            val mixed = seedB * -1431886989 - 1507491630 + -1431886989 * seedC + mixA * -122 + mixB * 244 +
                mixC * 122 + -1431886867 * seedA + 722567050 * seedD + -1618605404 * seedF + 297664512 * hashSquared
            var matched = false
            if (seedB * 1504131295 + 1805123584 + seedC * 1504131295 + mixA * 179255518 + mixB * -358511036 +
                mixC * -179255518 + seedA * 1324875776 + seedD * 711983104 + seedF * 1180696576 +
                hashSquared * 1022754816 + mixed * mixed * -277217280 != 1
            ) {
                // The slots are laid out as receiver, first payload, second payload. A null
                // payload passes these nullable casts and is compared by identity like any
                // other payload.
                val receiver = slots[0] as ReferenceEqualityComparator?
                val first = slots[1] as EventPayload?
                val second = slots[2] as EventPayload?
                val current = cursor
                val shared = current and 0xb
                val combined = (current xor 0xb) or shared
                // step is derived from cursor before the comparison and does not affect its
                // outcome.
                step = ((shared and combined) + (combined or shared)) % 128
                // Identity only: two distinct payloads that are equal by value give false, and two
                // null slots give true.
                if (second === first) {
                    val before = step
                    val common = before and 0x6b
                    val distinct = common.inv() and (before or 0x6b)
                    val carry = common shl 1
                    cursor = (((distinct or carry) shl 1) - (carry xor distinct)) % 128
                    val overlap = before and 0x25
                    cursor = (overlap + ((before xor 0x25) or overlap)) % 128
                    matched = true
                } else {
                    val before = step
                    val common = before and 5
                    val doubled = ((before xor 5) or common) shl 1
                    val negated = -((before or 5) and common.inv())
                    cursor = ((doubled and negated) + (negated or doubled)) % 128
                }
                // Both branches set step from cursor here; matched is returned boxed as a Boolean.
                step = (cursor + 105) % 128
                return matched
            }
            // Forward path: the casts throw ClassCastException if a slot holds something other
            // than an EventPayload or null.
            val forwarded = arrayOfNulls<Any?>(3)
            forwarded[0] = slots[0] as ReferenceEqualityComparator?
            val first = slots[1]
            val second = slots[2]
            val current = cursor
            step = ((current xor 0x55) + ((current and 0x55) shl 1)) % 128
            forwarded[1] = first as EventPayload?
            forwarded[2] = second as EventPayload?
            val startTime = ClockSource.getStartTime()
            // Recurses with the typed overload's seed pair; the result is cast to a nullable
            // Boolean.
            val result = compareStates(
                ClockSource.getStartTime(), 1695309570, -1695309570, ClockSource.getStartTime(), startTime,
                ClockSource.getStartTime(), forwarded
            ) as Boolean?
            val after = step
            val shared = after and 0x6b
            val combined = after or 0x6b
            // cursor is updated from step, and the recursive result is returned unchanged.
            cursor = ((shared and combined) + (combined or shared)) % 128
            return result
        }
    }

    /**
     * Typed overload: the result is cast to a non-null Boolean, so a null result throws.
     */
    fun invoke(payload1: EventPayload?, payload2: EventPayload?): Boolean {
        val args = arrayOf<Any?>(this, payload1, payload2)
        val startTime = ClockSource.getStartTime()
        return compareStates(
            ClockSource.getStartTime(), 1695309570, -1695309570, ClockSource.getStartTime(), startTime,
            ClockSource.getStartTime(), args
        ) as Boolean
    }

    /**
     * Function2 entry point: it accepts any objects, uses a different seed pair, and returns the
     * dispatch result without a cast.
     */
    override fun invoke(obj1: Any?, obj2: Any?): Any? {
        val args = arrayOf<Any?>(this, obj1, obj2)
        val startTime = ClockSource.getStartTime()
        return compareStates(
            ClockSource.getStartTime(), -314166513, 314166514, ClockSource.getStartTime(), startTime,
            ClockSource.getStartTime(), args
        )
    }
}
