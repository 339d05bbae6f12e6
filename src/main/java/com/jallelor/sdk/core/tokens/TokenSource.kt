package com.jallelor.sdk.core.tokens

import android.os.SystemClock

/** A system reading that the integer-keyed calls take as a filler argument. */
object TokenSource {
    @JvmStatic
    fun next(): Int = SystemClock.elapsedRealtime().toInt()
}
