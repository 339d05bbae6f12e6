/*
 * Carries the NFC configuration and the library version string, serialized by Gson under fixed
 * keys.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class NfcStartedDataNfc(
    @field:SerializedName("config")
    val config: NfcConfig,
    @field:SerializedName("libVersion")
    val libVersion: String
)
