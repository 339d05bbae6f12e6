package com.jallelor.sdk.core.runtime

/** Integer-keyed text calls: the key is the sum of the second and fifth argument. */
object TextCalls {
    @JvmStatic
    fun dispatch(a: Int, selectorA: Int, c: Int, args: Array<Any?>, selectorB: Int, f: Int, g: Int): Any? =
        when (selectorA + selectorB) {
            3, 8 -> args[0].toString()
            else -> throw IllegalArgumentException()
        }
}
