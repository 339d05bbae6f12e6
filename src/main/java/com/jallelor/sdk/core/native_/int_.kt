package com.jallelor.sdk.core.native_

import android.os.Process

object int_ {
    /** A system reading that the integer-keyed calls take as a filler argument. */
    object if_ {
        @JvmStatic
        fun lf(): Int = Process.myTid()
    }
}
