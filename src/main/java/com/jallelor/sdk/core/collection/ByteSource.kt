package com.jallelor.sdk.core.collection

import android.os.SystemClock

/** A system reading that the integer-keyed calls take as a filler argument. */
object ByteSource {
    @JvmStatic
    fun nextToken(): Int = SystemClock.currentThreadTimeMillis().toInt()

    object SensorType {
        /** The filler reading the progress ring's refresh lambda (overlay.ViewRefresher) passes. */
        object SensorTypeIndex {
            @JvmStatic
            fun nextSensorValue(): Int = SystemClock.elapsedRealtime().toInt()
        }
    }
}
