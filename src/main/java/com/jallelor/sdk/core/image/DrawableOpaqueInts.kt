package com.jallelor.sdk.core.image

import android.os.SystemClock

/** A system reading that the integer-keyed calls take as a filler argument. */
object DrawableOpaqueInts {
    @JvmStatic
    fun nextInt(): Int = SystemClock.uptimeMillis().toInt()
}
