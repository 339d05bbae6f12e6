package com.jallelor.sdk.core.defaults

import android.os.SystemClock

/** One reading that the read session counts into a [RangeRecord]'s window: its id and when it was taken. */
class Fingerprint(val id: Int, val timestamp: Long) {
    companion object {
        /** A system reading that window.WindowBrightness's integer-keyed calls take as a filler argument. */
        @JvmStatic
        fun nextSeed(): Int = SystemClock.elapsedRealtime().toInt()
    }
}
