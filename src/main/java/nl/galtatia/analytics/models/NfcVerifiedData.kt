/*
 * Wraps the NFC verification details under the JSON key "nfc" for Gson.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class NfcVerifiedData(
    @field:SerializedName("nfc")
    val nfc: NfcVerifiedDataNfc
)
