package com.jallelor.sdk.core.crypto2

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.jallelor.sdk.api.JalleLor

@DataClassGenerate
data class SessionParams(
    val session: JalleLor.Session,
    val options: JalleLor.State
) {
    /**
     * Two params are equal when both session and options are equal by their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SessionParams) {
            return false
        }
        return session == other.session && options == other.options
    }

    /**
     * Uses the same two fields as equals, so equal params always hash alike.
     */
    override fun hashCode(): Int {
        return session.hashCode() * 31 + options.hashCode()
    }

    // Uses the plain Object representation rather than the generated data class one.
    override fun toString(): String {
        return super.toString()
    }

    companion object {
        /** Integer-keyed reads of a [SessionParams] (args[0]): the key is the sum of the fifth and sixth argument. */
        @JvmStatic
        fun dispatch(a: Int, args: Array<Any?>, c: Int, d: Int, selectorA: Int, selectorB: Int, g: Int): Any? =
            when (selectorA + selectorB) {
                2 -> (args[0] as SessionParams).options
                4 -> (args[0] as SessionParams).session
                else -> throw IllegalArgumentException()
            }
    }
}
