package com.jallelor.sdk.core.defaults

import android.os.SystemClock

/** A system reading that the integer-keyed calls take as a filler argument. */
object NfcFlowEmitter {
    @JvmStatic
    fun sampleUptime(): Int = SystemClock.uptimeMillis().toInt()
}
