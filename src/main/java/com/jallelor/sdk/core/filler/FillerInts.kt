package com.jallelor.sdk.core.filler

import android.os.SystemClock

/** A system reading that the integer-keyed calls take as a filler argument. */
object FillerInts {
    @JvmStatic
    fun next(): Int = SystemClock.elapsedRealtime().toInt()
}
