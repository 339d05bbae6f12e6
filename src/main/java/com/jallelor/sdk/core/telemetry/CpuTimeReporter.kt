/*
 * Adds a fixed false flag under the probe's JSON key to a caller-supplied JSONObject, and
 * separately keeps a throttled CPU-time reading in companion fields that every caller of
 * sampleCpuTime shares.
 */
package com.jallelor.sdk.core.telemetry

import com.jallelor.sdk.core.device.ProbeBase
import com.jallelor.sdk.core.event.EventType
import org.json.JSONObject

class CpuTimeReporter internal constructor(eventTypes: Set<EventType>) :
    ProbeBase(callbackKey = "is_callback", eventTypes) {

    override fun report(data: Any?) {
        reportTo(data as JSONObject)
    }

    private fun reportTo(storage: JSONObject) {
        storage.put(getJsonKey(), false)
    }

    companion object {
        @JvmField
        var sampleCounter = 0

        @JvmField
        var cachedCpuTime = 0

        // Refreshes the cached CPU time only once every 7130872 calls.
        @JvmStatic
        fun sampleCpuTime(): Int {
            // The counter starts at 0, so the first call reads the clock, and the next refresh
            // comes when the counter reaches 7130872.
            if (sampleCounter++ % 7130872 != 0) return cachedCpuTime
            cachedCpuTime = android.os.Process.getElapsedCpuTime().toInt()
            return cachedCpuTime
        }
    }
}
