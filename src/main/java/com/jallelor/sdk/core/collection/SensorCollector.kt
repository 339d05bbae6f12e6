/*
 * Stamps incoming sensor readings and channel events with their offset from startTime and gathers
 * them into numbered capture events. Readings go to the ByteSource and events to the CharSource.
 * getCaptureEvent reads both and then clears them, so each capture holds only what arrived since
 * the previous one.
 */
package com.jallelor.sdk.core.collection

import com.jallelor.sdk.core.collection.ByteSource.SensorType
import com.jallelor.sdk.core.conversion.toMessages
import com.jallelor.sdk.core.defaults.Fingerprint
import com.jallelor.sdk.core.geometry2.Clock
import java.util.concurrent.atomic.AtomicInteger

internal class SensorCollector(private val startTime : Long, private val sensors : ByteSource, private val events : CharSource) : MotionTypes {

    /**
     * Numbers the captures, and the first getCaptureEvent gets 1. The atomic increment keeps the
     * numbers distinct even when captures are taken from several threads.
     */
    private val sequence : AtomicInteger = AtomicInteger()

    init {
        // This runs during construction, so the Initialized item comes before any event passed to
        // toReading.
        events.addItem(handleSinkPath(MotionTypes.ChannelHandle.Initialized))
    }

    override fun onEvent(sensorEvent : Fingerprint) {
        this.sensors.toSample(makeSensorEvent(sensorEvent))
    }

    override fun toReading(model : MotionTypes.ChannelHandle) {
        this.events.addItem(handleSinkPath(model))
    }

    private fun makeSensorEvent(event : Fingerprint) : MotionTypes.SensorSample {
        return MotionTypes.SensorSample(
            event.code,
            event.label,
            event.weights,
            (event.stamp - this.startTime).toInt()
        )
    }

    // Takes a snapshot of all buffered data, then clears the buffers.
    override fun getCaptureEvent() : MotionTypes.CaptureEvent {
        // Only four channels are read, so Gravity samples are buffered but never put into a
        // capture. A channel lookup that returns null stays null here instead of becoming an empty
        // list.
        val captureEvent = MotionTypes.CaptureEvent(
            sequence.incrementAndGet(),
            startTime,
            sensors.getChannelSamples(SensorType.LinearAcceleration)?.toMessages(),
            sensors.getChannelSamples(SensorType.Accelerometer)?.toMessages(),
            sensors.getChannelSamples(SensorType.RotationVector)?.toMessages(),
            sensors.getChannelSamples(SensorType.Gyroscope)?.toMessages(),
            events.getItems()
        )
        // Clearing happens only after the snapshot has been built, so the lists in the capture are
        // read before the buffers are emptied.
        release()

        return captureEvent
    }

    private fun handleSinkPath(model : MotionTypes.ChannelHandle) : MotionTypes.Item {
        // Event items take their time from the coarse uptime clock, while sensor samples use their
        // own stamps; both are offsets from startTime.
        return MotionTypes.Item(model, (Clock.coarseUptime() - startTime).toInt())
    }

    private fun release() {
        sensors.release()
        events.release()
    }
}
