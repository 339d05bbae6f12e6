package com.jallelor.sdk.core.defaults

import android.os.Process

/** A system reading that the integer-keyed calls take as a filler argument. */
object WindowSalt {
    @JvmStatic
    fun windowSalt(): Int = Process.myPid()
}
