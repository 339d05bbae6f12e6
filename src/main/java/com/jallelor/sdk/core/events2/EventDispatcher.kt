/*
 * Builds a JSON object for an event by letting each probe that reports that event type write into
 * one shared object, in list order. Events themselves go only to probes that are connection
 * handlers, so the two paths reach different subsets of the same listener list.
 */
package com.jallelor.sdk.core.events2

import com.jallelor.sdk.core.device.ConnectionHandler
import com.jallelor.sdk.core.device.ProbeBase
import com.jallelor.sdk.core.eventtype.EventType
import com.jallelor.sdk.core.eventwriter.EventWriter
import org.json.JSONObject

internal class EventDispatcher(private val listeners: List<ProbeBase>) : EventWriter {

    override fun serialize(eventType: EventType): Any? = toJson(eventType)

    private fun toJson(eventType: EventType): JSONObject {
        return collectJson(eventType)
    }

    // Lets every probe that reports for this event type write its data into one object
    private fun collectJson(eventType: EventType): JSONObject {
        val json = JSONObject()
        // With no matching probe, the result is an empty object, not null.
        val list = listeners.filter { it.shouldReport(eventType) }
        for (value in list) {
            value.onData(json)
        }
        return json
    }

    override fun onEvent(eventType: EventType) {
        // Probes that are not ConnectionHandler instances never receive events here.
        val list = listeners.filterIsInstance<ConnectionHandler>()
        for (value in list) {
            value.onEvent(eventType)
        }
    }
}
