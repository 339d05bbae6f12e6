/*
 * Each create call builds a new SensorCollector from the current Clock time, a SensorRouter set up
 * with the config's minimum pixel percent and sample rate, and a new ItemBuffer.
 */
package com.jallelor.sdk.core.internal

import com.jallelor.sdk.core.collection.ItemBuffer
import com.jallelor.sdk.core.collection.Result
import com.jallelor.sdk.core.collection.SensorCollector
import com.jallelor.sdk.core.collection.SensorRouter
import com.jallelor.sdk.core.collection.StreamConfig
import com.jallelor.sdk.core.geometry2.Clock

internal class ResultFactory : Factory {

    override fun create(streamConfig: StreamConfig): Result {
        // Taken once per call, so each returned collector carries its own creation time.
        val timestamp = Clock.currentTime()

        val sensorsController = SensorRouter(streamConfig.minPixelPercent, streamConfig.minSampleRate)
        val buffer = ItemBuffer()
        return SensorCollector(timestamp, sensorsController, buffer)
    }
}
