package com.jallelor.sdk.core.keys

import android.os.Process

/** System readings that the integer-keyed calls take as filler arguments. */
object KeySource {
    @JvmStatic
    fun next(): Int = Process.myTid()
}
