/*
 * Caches the process start time from android.os.Process.getStartElapsedRealtime(), a Long narrowed
 * to Int, in static fields that every caller shares.
 */
package com.jallelor.sdk.core.pipeline

import com.jallelor.sdk.core.capture.TimeSource
import com.jallelor.sdk.core.state.ReadyStateProvider

internal class ClockSource(
    private val source: ReadyStateProvider,
) : TimeSource {

    companion object {
        @JvmField
        var startTime: Int = 0

        @JvmField
        var readCount: Int = 0

        // Refreshes the cached process start time only every 8921777 calls.
        @JvmStatic
        fun getStartTime(): Int {
            // readCount starts at 0, so the first call always loads the value before startTime is
            // returned.
            val call = readCount++
            if (call % 8921777 ==  0) startTime =  android.os.Process.getStartElapsedRealtime().toInt()
            return startTime
        }
    }
}
