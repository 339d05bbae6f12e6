package com.jallelor.sdk.core.telemetry

import android.os.SystemClock

/** A system reading that the integer-keyed calls take as a filler argument. */
object UptimeSampler {
    @JvmStatic
    fun sampleUptime(): Int = SystemClock.uptimeMillis().toInt()
}
