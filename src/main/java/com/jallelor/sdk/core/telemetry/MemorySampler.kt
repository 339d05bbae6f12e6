package com.jallelor.sdk.core.telemetry

/** A system reading that the integer-keyed calls take as a filler argument. */
object MemorySampler {
    @JvmStatic
    fun sampleTotalMemory(): Int = Runtime.getRuntime().totalMemory().toInt()
}
