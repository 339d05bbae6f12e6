package com.jallelor.sdk.core.keys

import android.os.Process
import android.os.SystemClock

/** System readings that the integer-keyed calls take as filler arguments. */
object KeySource {
    @JvmStatic
    fun next(): Int = Process.myTid()

    @JvmStatic
    fun nextKey(): Int = SystemClock.elapsedRealtime().toInt()
}
