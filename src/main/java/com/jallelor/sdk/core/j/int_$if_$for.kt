package com.jallelor.sdk.core.j

import android.os.Process

/** A system reading that the integer-keyed calls take as a filler argument. */
object `int_$if_$for` {
    @JvmStatic
    fun wz(): Int = Process.myTid()
}
