/*
 * Pairs an integer with a nullable integer under value equality, and the companion dispatch reads
 * either one back from an argument array by numeric key.
 */
package com.jallelor.sdk.core.frame

class DualValue(val newValue: Int, val ifValue: Int?) {

    override fun equals(other: Any?) =
        if (this === other) true
        else other is DualValue
                && this.newValue == other.newValue
                && this.ifValue == other.ifValue

    /**
     * A null ifValue adds 0, so DualValue(5, null) hashes to 155.
     */
    override fun hashCode() = 31 * newValue.hashCode() + (ifValue?.hashCode() ?: 0)

    override fun toString() = "d(new=$newValue, if=$ifValue)"

    companion object {
        /** Integer-keyed reads: the key is the sum of the first and fourth argument. */
        @JvmStatic
        fun dispatch(selectorA: Int, b: Int, c: Int, selectorB: Int, e: Int, args: Array<Any?>, g: Int): Any? =
            when (selectorA + selectorB) {
                // args[0] must be a DualValue; key 1, for example 0 + 1, yields ifValue.
                1 -> (args[0] as DualValue).ifValue
                3 -> (args[0] as DualValue).newValue
                else -> throw IllegalArgumentException()
            }
    }
}
