/*
 * Wraps the NFC outcome under a single "nfc" JSON key, as the payload of the finished event.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class NfcFinishedData(
    @field:SerializedName("nfc") val nfc: NfcFinishedDataNfc
)
