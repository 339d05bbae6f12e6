/*
 * Listener that ignores every sensor callback; SensorMonitor registers it briefly only to test
 * whether a sensor accepts listeners.
 */
package com.jallelor.sdk.core.defaults

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

internal class IdleSensorListener : SensorEventListener {
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
    override fun onSensorChanged(event: SensorEvent?) = Unit
}
