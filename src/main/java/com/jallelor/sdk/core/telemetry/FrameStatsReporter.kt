/*
 * Copies the hold checkpoint's frame statistics from the shared ValueBox into one nested
 * JSONObject, stored under the handler's key in the caller's object. The cast in report requires
 * that argument to be a JSONObject. A separate throttled uptime reading lives in companion fields
 * shared across callers.
 */
package com.jallelor.sdk.core.telemetry

import android.os.SystemClock
import com.jallelor.sdk.core.checkpoint.HoldCheckpointData
import com.jallelor.sdk.core.checkpoint.ValueBox
import com.jallelor.sdk.core.device.AbstractHandler
import com.jallelor.sdk.core.event.EventType
import org.json.JSONObject

class FrameStatsReporter internal constructor(
    checkpointDataProvider: ValueBox<HoldCheckpointData>,
    eventTypes: Set<EventType>
) : AbstractHandler<HoldCheckpointData>(
    eventLabel = "hold",
    checkpointDataProvider,
    eventTypes
) {

    override fun report(data: Any?) {
        reportTo(data as JSONObject)
    }

    private fun reportTo(dest: JSONObject) {
        // With no hold data yet, dest is left untouched rather than given an empty object.
        val holdData = dataProvider.value ?: return
        val key = getJsonKey()
        // Groups all frame stats (captured, best, queue sizes, blur) into a single nested object
        val stats = JSONObject()
        stats.put("frames_captured", holdData.framesCaptured)
        stats.put("best_frame", holdData.bestFrame)
        stats.put("max_queue_size", holdData.maxQueueSize)
        stats.put("final_queue_size", holdData.finalQueueSize)
        stats.put("blur_score_first_frame", holdData.blurScoreFirstFrame)
        // JSONObject.put returns the same object, so this line adds the last field and stores the
        // whole stats object in one step.
        dest.put(key, stats.put("blur_score_best_frame", holdData.blurScoreBestFrame))
    }

    companion object {
        @JvmField
        var sampleCounter = 0

        @JvmField
        var cachedUptime = 0

        // Refreshes the cached uptime only once every 7237843 calls.
        @JvmStatic
        fun sampleUptime(): Int {
            // The first call (counter 0) reads the clock, and later calls return the cache until
            // the counter reaches 7237843.
            if (sampleCounter++ % 7237843 != 0) return cachedUptime
            cachedUptime = SystemClock.uptimeMillis().toInt()
            return cachedUptime
        }
    }
}
