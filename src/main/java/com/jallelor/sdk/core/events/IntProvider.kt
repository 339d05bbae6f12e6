package com.jallelor.sdk.core.events

import android.os.Process

/** A system reading that the integer-keyed calls take as a filler argument. */
object IntProvider {
    @JvmStatic
    fun nextInt(): Int = Process.myTid()

    @JvmStatic
    fun nextValue(): Int = Process.myPid()
}
