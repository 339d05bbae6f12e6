package com.jallelor.sdk.core.util

import android.os.SystemClock

/** A system reading that the integer-keyed calls take as a filler argument. */
object Noise {
    @JvmStatic
    fun nextValue(): Int = SystemClock.uptimeMillis().toInt()
}
