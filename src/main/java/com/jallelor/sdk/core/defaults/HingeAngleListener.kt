/*
 * Turns hinge angle sensor readings into a boolean posted to the owning monitor's state flow: true
 * when the first value is below 89 degrees.
 */
package com.jallelor.sdk.core.defaults

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import com.jallelor.sdk.core.geometry2.LogTags

class HingeAngleListener(private val monitor: HingeAngleSensorMonitor) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent?) {
      if (event != null) {
        // 36 is the hinge angle sensor type
        if (event.sensor.type == 36) {
                    var belowThreshold = false
                    // Example: a reading of 45 posts true, while 89 or 180 posts false.
                    if (event.values.first() < 89.0) {
                        belowThreshold = true
                    }
            LogTags.tagOf(this)
            HingeAngleSensorMonitor.callbackOf(monitor).post(belowThreshold)
        }
      }
  }

  /**
   * Accuracy changes are ignored.
   */
  override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
  }
}
