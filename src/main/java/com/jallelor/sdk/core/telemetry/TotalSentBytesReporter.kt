/*
 * Reports the current value of a shared atomic counter under the handler's key into a
 * caller-supplied JSONObject, reading it only when report runs. The companion holds a throttled
 * total-memory reading and four unthrottled process and clock readings, each returned as an Int.
 */
package com.jallelor.sdk.core.telemetry

import android.os.Process
import android.os.SystemClock
import com.jallelor.sdk.core.checkpoint.AtomicCounter
import com.jallelor.sdk.core.checkpoint.ValueBox
import com.jallelor.sdk.core.device.AbstractHandler
import org.json.JSONObject

class TotalSentBytesReporter internal constructor(checkpointDataProvider: ValueBox<AtomicCounter>) :
    AbstractHandler<AtomicCounter>(eventLabel = "total_sent_bytes", checkpointDataProvider) {

    override fun report(data: Any?) {
        reportTo(data as JSONObject)
    }

    private fun reportTo(dest: JSONObject) {
        // If the provider is empty, nothing is written.
        val counter = dataProvider.value ?: return
        dest.put(getJsonKey(), counter.counter.get())
    }

    companion object {
        @JvmField
        var sampleCounter = 0

        @JvmField
        var cachedTotalMemory = 0

        // Refreshes the cached total memory only once every 5779795 calls.
        @JvmStatic
        fun sampleTotalMemory(): Int {
            // This follows the same pattern as the other samplers: it refreshes on counter 0,
            // 5779795, 11559590 and so on.
            if (sampleCounter++ % 5779795 != 0) return cachedTotalMemory
            cachedTotalMemory = Runtime.getRuntime().totalMemory().toInt()
            return cachedTotalMemory
        }

        // System readings that the integer-keyed calls take as filler arguments.
        @JvmStatic
        fun opaqueValue(): Int = Process.myTid()

        @JvmStatic
        fun reporterFiller(): Int = Process.myPid()

        @JvmStatic
        fun nextInt(): Int = SystemClock.uptimeMillis().toInt()

        /**
         * Unlike nextInt, this clock keeps counting during deep sleep.
         */
        @JvmStatic
        fun nextSeed(): Int = SystemClock.elapsedRealtime().toInt()
    }
}
