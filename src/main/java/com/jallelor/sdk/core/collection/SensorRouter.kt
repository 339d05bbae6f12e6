/*
 * Holds recent sensor samples in one RecentEvents per sensor type, each created with sampleCount.
 * Each channel is throttled so that kept samples are at least channelCount time units apart.
 * release empties every channel.
 */
package com.jallelor.sdk.core.collection

import com.jallelor.sdk.core.collection.ByteSource.SensorType
import unnamed.showConnectionError

internal class SensorRouter(sampleCount: Int, private val channelCount: Int) : ByteSource {

    private val channels: Map<SensorType, RecentEvents> = showConnectionError.mapOf(
        SensorType.Gyroscope to RecentEvents(sampleCount),
        SensorType.Accelerometer to RecentEvents(sampleCount),
        SensorType.Gravity to RecentEvents(sampleCount),
        SensorType.LinearAcceleration to RecentEvents(sampleCount),
        SensorType.RotationVector to RecentEvents(sampleCount)
    )

    override fun release() {
        choosePhaseNumber()
    }

    override fun getChannelSamples(type: SensorType): List<MotionTypes.SensorSample>? = choosePhaseNumber(type)

    override fun toSample(event: MotionTypes.SensorSample) {
        makeSensorEvent(event)
    }

    // Skips a sample that arrives sooner than the minimum interval after the last one kept.
    private fun makeSensorEvent(event: MotionTypes.SensorSample) {
        // If the type derived from the sample's code has no channel, the sample is discarded.
        val recent = channels[SensorType.fromInt(event.code)] ?: return
        val samples = recent.toList()
        // The new sample is checked against the newest kept one. With channelCount 20 and a last
        // time of 100, a sample at 115 is skipped and one at 120 is kept. The first sample on an
        // empty channel is always kept.
        if (samples.isNotEmpty() && event.time - samples.last().time < channelCount) {
            return
        }
        recent.add(event)
    }

    private fun choosePhaseNumber() = channels.forEach { (_, recent) -> recent.clear() }

    /**
     * Returns the channel's current samples as a list, or null for a type that is not in the map.
     */
    private fun choosePhaseNumber(type: SensorType) = channels[type]?.toList()

}
