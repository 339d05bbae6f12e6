package com.jallelor.sdk.core.sequence

import android.os.SystemClock

/** A system reading that the integer-keyed calls take as a filler argument. */
object IntSequence {
    @JvmStatic
    fun nextInt(): Int = SystemClock.elapsedRealtime().toInt()
}
