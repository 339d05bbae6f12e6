package com.jallelor.sdk.core.opaqueresource

import android.os.Process

/** A system reading that the integer-keyed calls take as a filler argument. */
object ResourceOpaqueInts {
    @JvmStatic
    fun nextInt(): Int = Process.myTid()
}
