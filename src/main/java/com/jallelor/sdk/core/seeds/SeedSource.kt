package com.jallelor.sdk.core.seeds

import android.os.SystemClock

/** A system reading that the integer-keyed calls take as a filler argument. */
object SeedSource {
    @JvmStatic
    fun next(): Int = SystemClock.uptimeMillis().toInt()
}
