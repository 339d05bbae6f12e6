package com.jallelor.sdk.core.seed

import android.os.Process

/** A system reading that the integer-keyed calls take as a filler argument. */
object SeedSource {
    @JvmStatic
    fun nextSeed(): Int = Process.myPid()
}
