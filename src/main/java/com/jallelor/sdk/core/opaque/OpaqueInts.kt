package com.jallelor.sdk.core.opaque

import android.os.Process

/** A system reading that the integer-keyed calls take as a filler argument. */
object OpaqueInts {
    @JvmStatic
    fun nextInt(): Int = Process.myTid()

    @JvmStatic
    fun next(): Int = Process.myTid()
}
