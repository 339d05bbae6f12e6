package com.jallelor.sdk.core.dispatch

/** A reading that the integer-keyed calls take as a filler argument. */
object DispatchToken {
    private var last = 0

    @JvmStatic
    fun next(): Int = ++last
}
