package com.jallelor.sdk.core.flow

import android.os.Process
import android.os.SystemClock

/** System readings that the integer-keyed calls take as filler arguments. */
object ResultCollector {
    @JvmStatic
    fun nextRandomSeed(): Int = SystemClock.uptimeMillis().toInt()

    @JvmStatic
    fun nextSeed(): Int = Process.myPid()

    @JvmStatic
    fun opaqueValue(): Int = Process.myTid()
}
