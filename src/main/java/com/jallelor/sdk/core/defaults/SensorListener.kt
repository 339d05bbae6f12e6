/*
 * Converts each sensor event into a SensorState holding the sensor's type, name and normalized
 * values, and pushes it into the monitor's sensorSink; accuracy changes are ignored.
 */
package com.jallelor.sdk.core.defaults

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

internal class SensorListener(private val monitor: SensorMonitor) : SensorEventListener {

    override fun onSensorChanged(event: SensorEvent?) {
        // A null event carries no reading, so nothing is emitted.
        event ?: return
        monitor.sensorSink.d(
            SensorState(
                event.sensor.type,
                event.sensor.name,
                SensorMonitor.normalizeSensorReading(
                    event.sensor.type,
                    event.values
                )
            )
        )
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

}
