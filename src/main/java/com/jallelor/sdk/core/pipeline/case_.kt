package com.jallelor.sdk.core.pipeline

import android.os.Process

/** A system reading that the integer-keyed calls take as a filler argument. */
object case_ {
    @JvmStatic
    fun wG(): Int = Process.myTid()
}
