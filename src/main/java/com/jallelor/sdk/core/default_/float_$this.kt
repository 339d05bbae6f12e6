package com.jallelor.sdk.core.default_

import android.os.Process

/** A system reading that the integer-keyed calls take as a filler argument. */
object `float_$this` {
    @JvmStatic
    fun nH(): Int = Process.myPid()
}
