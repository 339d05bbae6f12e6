package com.jallelor.sdk.core.flow

/** A system reading that the integer-keyed calls take as a filler argument. */
object FlowCounters {
    @JvmStatic
    fun readMinMemory(): Int = Runtime.getRuntime().freeMemory().toInt()
}
