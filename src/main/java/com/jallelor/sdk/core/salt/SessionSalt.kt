package com.jallelor.sdk.core.salt

import android.os.Process

/** A system reading that the integer-keyed calls take as a filler argument. */
object SessionSalt {
    @JvmStatic
    fun sessionSalt(): Int = Process.myPid()
}
