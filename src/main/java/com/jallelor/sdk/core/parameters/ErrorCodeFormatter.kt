package com.jallelor.sdk.core.parameters

import android.os.SystemClock

/** A system reading that the integer-keyed calls take as a filler argument. */
object ErrorCodeFormatter {
    /** The uptime in seconds. */
    @JvmStatic
    fun coarseUptime(): Int = (SystemClock.uptimeMillis() / 1000).toInt()
}
