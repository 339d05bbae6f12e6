package com.jallelor.sdk.core.runtime

import android.os.SystemClock

/** A system reading that the integer-keyed calls take as a filler argument. */
object SeedProvider {
    @JvmStatic
    fun seed(): Int = SystemClock.uptimeMillis().toInt()
}
