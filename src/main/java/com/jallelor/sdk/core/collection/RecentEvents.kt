package com.jallelor.sdk.core.collection

import com.jallelor.sdk.core.collection.Sensors.SensorSample

/**
 *
 * @param maxEvents The maximum number of events that should be stored.
 * The oldest event will be discarded if this number is exceeded.
 */
internal class RecentEvents(
    private val maxEvents: Int,
) {
    private val _events: MutableList<SensorSample> = mutableListOf()
    fun add(event: SensorSample): Unit {
        _events.add(event)
        // One removal suffices because each add grows the list by one; with maxEvents of zero or
        // less, every add leaves it empty.
        if (_events.size > maxEvents) {
            _events.removeAt(0)
        }
    }

    /**
     * The current set of events. This does not return a copy.
     */
    val events: MutableList<SensorSample>
        get() = _events

    /** Remove all events. */
    fun clear() {
        _events.clear()
    }
}
