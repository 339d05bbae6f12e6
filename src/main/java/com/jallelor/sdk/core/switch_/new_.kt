package com.jallelor.sdk.core.switch_

import android.os.Process

/** A system reading that the integer-keyed calls take as a filler argument. */
object new_ {
    @JvmStatic
    fun qh(): Int = Process.myPid()
}
