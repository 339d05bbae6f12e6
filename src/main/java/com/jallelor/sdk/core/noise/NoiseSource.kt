package com.jallelor.sdk.core.noise

import android.os.SystemClock

/** A system reading that the integer-keyed calls take as a filler argument. */
object NoiseSource {
    @JvmStatic
    fun next(): Int = SystemClock.uptimeMillis().toInt()
}
