package com.jallelor.sdk.core.keys

import android.os.SystemClock

/** Key values that the capture pipeline passes to the dispatchers it calls. */
object KeyTable {
    object Source {
        @JvmStatic
        fun next(): Int = SystemClock.elapsedRealtime().toInt()
    }
}
