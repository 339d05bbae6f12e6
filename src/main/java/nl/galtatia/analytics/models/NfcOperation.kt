/*
 * Describes one NFC operation: the access-control priority, device details held in
 * NfcOperationDevice, optional battery, timing and metrics data, the tag found and lost
 * timestamps, and an optional trace log. Gson maps each property through its @SerializedName key,
 * and the nullable properties may be absent from the JSON.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class NfcOperation(
    @field:SerializedName("accessControlPriority") val accessControlPriority: AccessControlPriority,
    @field:SerializedName("batteryLevel") val batteryLevel: Float? = null,
    @field:SerializedName("batterySavingOrLowPowerMode") val batterySavingOrLowPowerMode: Boolean? = null,
    @field:SerializedName("device") val device: NfcOperationDevice,
    @field:SerializedName("extendedLengthEnabled") val extendedLengthEnabled: Boolean,
    @field:SerializedName("extendedLengthFallbackTriggered") val extendedLengthFallbackTriggered: Boolean? = null,
    @field:SerializedName("findTime") val findTime: Long? = null,
    @field:SerializedName("metrics") val metrics: Metrics? = null,
    @field:SerializedName("paceEnabled") val paceEnabled: Boolean?,
    @field:SerializedName("resumeAttempts") val resumeAttempts: Int,
    @field:SerializedName("tagFoundTimestamps") val tagFoundTimestamps: List<Long>,
    @field:SerializedName("tagLostTimestamps") val tagLostTimestamps: List<Long>,
    @field:SerializedName("tagTechnology") val tagTechnology: List<String>,
    @field:SerializedName("traceLog") val traceLog: String? = null
){
    enum class AccessControlPriority(val value: String) {
        @SerializedName("BAC_PACE") BAC_PACE("BAC_PACE"),
        @SerializedName("PACE_BAC") PACE_BAC("PACE_BAC"),
        @SerializedName("BAC") BAC("BAC"),
        @SerializedName("PACE") PACE("PACE"),
        @SerializedName("PACE_IOS16_NATIVE") PACE_IOS16_NATIVE("PACE_IOS16_NATIVE");
    }
}
