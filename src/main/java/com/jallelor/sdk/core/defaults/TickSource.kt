package com.jallelor.sdk.core.defaults

import android.os.SystemClock

/** A system reading that the integer-keyed calls take as a filler argument. */
object TickSource {
    @JvmStatic
    fun nextInt(): Int = SystemClock.uptimeMillis().toInt()
}
