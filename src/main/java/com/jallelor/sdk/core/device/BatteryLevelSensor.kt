/*
 * Reads the battery charge from the system BatteryManager and, when collect is called, writes it
 * into a caller-supplied JSONObject under the inherited name.
 */
package com.jallelor.sdk.core.device

import android.content.Context
import android.os.BatteryManager

import org.json.JSONObject

/**
 * Checks battery level.
 */
internal class BatteryLevelSensor(context: Context) : ProbeBase("battery_level") {
    private val batteryManager: BatteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager

    /**
     * The receiver must be a JSONObject; null or any other type makes the cast throw.
     */
    override fun collect(receiver: Any?) {
        (receiver as JSONObject).writeTo()
    }

    private fun getBatteryLevel(): Int {
        return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    }

    private fun JSONObject.writeTo() {
        put(name, getBatteryLevel())
    }
}
