/*
 * Wraps the NFC start details under the JSON key "nfc" for Gson.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class NfcStartedData(
    @field:SerializedName("nfc")
    val nfc: NfcStartedDataNfc
)
