package com.jallelor.sdk.core.support

import android.os.Process

/** A system reading that the integer-keyed calls take as a filler argument. */
object OpaqueValues {
    @JvmStatic
    fun opaqueValue(): Int = Process.myUid()
}
