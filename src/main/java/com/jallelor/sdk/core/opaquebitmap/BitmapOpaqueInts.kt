package com.jallelor.sdk.core.opaquebitmap

import android.os.Process

/** A system reading that the integer-keyed calls take as a filler argument. */
object BitmapOpaqueInts {
    @JvmStatic
    fun nextInt(): Int = Process.myPid()
}
