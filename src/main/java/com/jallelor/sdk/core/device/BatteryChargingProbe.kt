package com.jallelor.sdk.core.device

import android.os.Process
import android.os.SystemClock

/** System readings that the integer-keyed calls take as filler arguments. */
object BatteryChargingProbe {
    @JvmStatic
    fun nextProbeValue(): Int = SystemClock.uptimeMillis().toInt()

    @JvmStatic
    fun probeFiller(): Int = Process.myPid()

    @JvmStatic
    fun threadId(): Int = Process.myTid()
}
