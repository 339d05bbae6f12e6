package com.jallelor.sdk.core.tools

import android.os.SystemClock

/** A system reading that the integer-keyed calls take as a filler argument. */
object IntSource {
    @JvmStatic
    fun next(): Int = SystemClock.uptimeMillis().toInt()
}
