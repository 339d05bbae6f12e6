/*
 * Holds the counters, APDU size maxima, status-code counts and an optional reader status for one
 * NFC session; Gson maps each property to its @SerializedName key, so Kotlin names can change
 * without changing the JSON.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class NfcMetric(
    @field:SerializedName("apduEventCount") val apduEventCount: Int,
    @field:SerializedName("bytesReceived") val bytesReceived: Int,
    @field:SerializedName("bytesSent") val bytesSent: Int,
    @field:SerializedName("duration") val duration: Int,
    @field:SerializedName("maxCommandApduSize") val maxCommandApduSize: Int,
    @field:SerializedName("maxResponseApduSize") val maxResponseApduSize: Int,
    @field:SerializedName("readerStatus") val readerStatus: ReaderStatus? = null,
    @field:SerializedName("statusCodes") val statusCodes: List<NfcStatusCodeCountsType>
){
    enum class ReaderStatus(val value: String) {
        @SerializedName("INIT") INIT("INIT"),
        @SerializedName("SUCCESS") SUCCESS("SUCCESS"),
        @SerializedName("SKIPPED") SKIPPED("SKIPPED"),
        @SerializedName("NONFATAL_ERROR") NONFATAL_ERROR("NONFATAL_ERROR"),
        @SerializedName("FATAL_ERROR") FATAL_ERROR("FATAL_ERROR"),
        @SerializedName("CANCELLED") CANCELLED("CANCELLED");

    }
}
