package com.jallelor.sdk.core.checkpoint

/**
 * Mutable holder whose value starts null unless given, even for non-null T.
 */
open class ValueBox<T>(var value: T? = null) {

    companion object {
        /** Integer-keyed writes: args[1] into the [ValueBox] args[0]; the key is the sum of the first and fifth argument. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun dispatch(keyA: Int, b: Int, c: Int, args: Array<Any?>, keyB: Int, f: Int, g: Int): Any? =
            when (keyA + keyB) {
                0 -> {
                    (args[0] as ValueBox<Any?>).value = args[1]
                    null
                }
                else -> throw IllegalArgumentException()
            }
    }
}
