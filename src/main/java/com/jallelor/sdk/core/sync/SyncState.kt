package com.jallelor.sdk.core.sync

import android.os.Process

object SyncState {
    /** A system reading that the integer-keyed calls take as a filler argument. */
    object Values {
        @JvmStatic
        fun opaqueValue(): Int = Process.myPid()
    }
}
