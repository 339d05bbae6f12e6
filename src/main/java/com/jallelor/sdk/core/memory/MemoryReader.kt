package com.jallelor.sdk.core.memory

/** A system reading that the integer-keyed calls take as a filler argument. */
object MemoryReader {
    @JvmStatic
    fun readMaxMemory(): Int = Runtime.getRuntime().maxMemory().toInt()
}
