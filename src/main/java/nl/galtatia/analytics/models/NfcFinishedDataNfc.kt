/*
 * Gson model of an NFC reading result, where the document and operation are required. Chip
 * details, failure category and failure reason are optional and default to null when omitted.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class NfcFinishedDataNfc(
    @field:SerializedName("chip") val chip: NfcChip? = null,
    @field:SerializedName("document") val document: NfcDocument,
    @field:SerializedName("operation") val operation: NfcOperation,
    @field:SerializedName("failure") val failure: Failure? = null,
    @field:SerializedName("failureReason") val failureReason: String? = null
) {
    /**
     * Failure categories that Gson writes and reads by their annotated names, each the same as its
     * value string.
     */
    enum class Failure(val value: String) {
        @SerializedName("EXPIRED_SDK") EXPIRED_SDK("EXPIRED_SDK"),
        @SerializedName("CANCELLED") CANCELLED("CANCELLED"),
        @SerializedName("READING_CANNOT_START") READING_CANNOT_START("READING_CANNOT_START"),
        @SerializedName("INCONSISTENT_NFC_STATE") INCONSISTENT_NFC_STATE("INCONSISTENT_NFC_STATE"),
        @SerializedName("READ_ERROR") READ_ERROR("READ_ERROR"),
        @SerializedName("OTHER") OTHER("OTHER")
    }
}
