/*
 * Gson payload for session-created events, carrying app, lib and device under matching JSON keys.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class SessionCreatedSdkData(
    @field:SerializedName("app")
    val app: App,
    @field:SerializedName("lib")
    val lib: Lib,
    @field:SerializedName("device")
    val device: Device,
)
