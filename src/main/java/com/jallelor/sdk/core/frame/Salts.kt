package com.jallelor.sdk.core.frame

import android.os.SystemClock

/** System readings that the integer-keyed calls take as filler arguments. */
object Salts {
    object Frame {
        @JvmStatic
        fun frameSalt(): Int = SystemClock.elapsedRealtime().toInt()
    }
}
