/*
 * Pairs physical and screen DeviceOrientation values, and both must be given, with neither
 * nullable.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class VizCaptureDeviceOrientation(
    @field:SerializedName("physical")
    val physical: DeviceOrientation,
    @field:SerializedName("screen")
    val screen: DeviceOrientation,
)
