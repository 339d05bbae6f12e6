package com.jallelor.sdk.core.device

import android.os.Process
import com.jallelor.sdk.core.checkpoint.ValueBox

/** A reporter that writes its provider's value under its event label. */
abstract class AbstractHandler<T>(private val eventLabel: String, protected val dataProvider: ValueBox<T>) {

    abstract fun report(data: Any?)

    fun getJsonKey(): String = eventLabel

    companion object {
        /** A system reading that the integer-keyed calls take as a filler argument. */
        @JvmStatic
        fun nextSeed(): Int = Process.myTid()
    }
}
