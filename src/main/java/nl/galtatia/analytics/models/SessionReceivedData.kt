/*
 * Gson payload for received-session events, carrying app, lib and device under matching JSON keys.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class SessionReceivedData(
    @field:SerializedName("app")
    val app: App,
    @field:SerializedName("lib")
    val lib: Lib,
    @field:SerializedName("device")
    val device: Device,
)
