package com.jallelor.sdk.core.timing

import android.os.SystemClock

/** A system reading that the integer-keyed calls take as a filler argument. */
object UptimeSource {
    @JvmStatic
    fun nextUptime(): Int = SystemClock.uptimeMillis().toInt()
}
