package com.jallelor.sdk.core.salt

import android.os.SystemClock

/** A system reading that the integer-keyed calls take as a filler argument. */
object LoaderSalt {
    @JvmStatic
    fun loaderSalt(): Int = SystemClock.elapsedRealtime().toInt()
}
