package com.jallelor.sdk.core.collection

import android.os.SystemClock

/** A system reading that the integer-keyed calls take as a filler argument. */
object ByteSource {
    @JvmStatic
    fun nextToken(): Int = SystemClock.currentThreadTimeMillis().toInt()
}
