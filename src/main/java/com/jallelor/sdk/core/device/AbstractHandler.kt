package com.jallelor.sdk.core.device

import com.jallelor.sdk.core.checkpoint.ValueBox

/**
 * A telemetry reporter: writes the value its provider holds into a report, under its event label.
 */
abstract class AbstractHandler<T>(private val eventLabel: String, protected val dataProvider: ValueBox<T>) {

    abstract fun report(data: Any?)

    fun getJsonKey(): String = eventLabel
}
