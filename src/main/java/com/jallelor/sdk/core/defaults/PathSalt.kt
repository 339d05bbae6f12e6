package com.jallelor.sdk.core.defaults

import android.os.Process

/** A system reading that the integer-keyed calls take as a filler argument. */
object PathSalt {
    @JvmStatic
    fun pathSalt(): Int = Process.myTid()
}
