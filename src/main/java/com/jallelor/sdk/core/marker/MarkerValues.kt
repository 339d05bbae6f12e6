package com.jallelor.sdk.core.marker

import android.os.Process

/** A system reading that the integer-keyed calls take as a filler argument. */
object MarkerValues {
    @JvmStatic
    fun opaqueValue(): Int = Process.myTid()
}
