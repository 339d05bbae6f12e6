package com.jallelor.sdk.core.extends_

/**
 * Either text may be null, so a prompt can be visual only, audible only or neither.
 */
internal data class PromptMessage(
    val visual: String?,
    val audible: String?
) {
    companion object {
        /** Integer-keyed reads: the key is the sum of the third and seventh argument. */
        @JvmStatic
        fun dispatch(a: Int, b: Int, selectorA: Int, d: Int, e: Int, args: Array<Any?>, selectorB: Int): Any? =
            when (selectorA + selectorB) {
                0 -> (args[0] as PromptMessage).audible
                3 -> (args[0] as PromptMessage).visual
                else -> throw IllegalArgumentException()
            }
    }
}
