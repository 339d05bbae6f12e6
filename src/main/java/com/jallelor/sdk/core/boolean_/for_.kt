package com.jallelor.sdk.core.boolean_

import android.os.SystemClock

/** A system reading that the integer-keyed calls take as a filler argument. */
object for_ {
    @JvmStatic
    fun md(): Int = SystemClock.uptimeMillis().toInt()
}
