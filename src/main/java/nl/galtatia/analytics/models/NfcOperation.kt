package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * paceEnabled is nullable but has no default, so callers must pass it, even as null. Nothing here
 * keeps tagFoundTimestamps and tagLostTimestamps the same length.
 */
data class NfcOperation(
    @field:MemberRef(name = "accessControlPriority") val accessControlPriority: AccessControlPriority,
    @field:MemberRef(name = "batteryLevel") val batteryLevel: Float? = null,
    @field:MemberRef(name = "batterySavingOrLowPowerMode") val batterySavingOrLowPowerMode: Boolean? = null,
    @field:MemberRef(name = "device") val device: NfcOperationDevice,
    @field:MemberRef(name = "extendedLengthEnabled") val extendedLengthEnabled: Boolean,
    @field:MemberRef(name = "extendedLengthFallbackTriggered") val extendedLengthFallbackTriggered: Boolean? = null,
    @field:MemberRef(name = "findTime") val findTime: Long? = null,
    @field:MemberRef(name = "metrics") val metrics: Metrics? = null,
    @field:MemberRef(name = "paceEnabled") val paceEnabled: Boolean?,
    @field:MemberRef(name = "resumeAttempts") val resumeAttempts: Int,
    @field:MemberRef(name = "tagFoundTimestamps") val tagFoundTimestamps: List<Long>,
    @field:MemberRef(name = "tagLostTimestamps") val tagLostTimestamps: List<Long>,
    @field:MemberRef(name = "tagTechnology") val tagTechnology: List<String>,
    @field:MemberRef(name = "traceLog") val traceLog: String? = null
){
    /**
     * Each value string equals its constant's name.
     */
    enum class AccessControlPriority(val value: String) {
        @MemberRef(name = "BAC_PACE") BAC_PACE("BAC_PACE"),
        @MemberRef(name = "PACE_BAC") PACE_BAC("PACE_BAC"),
        @MemberRef(name = "BAC") BAC("BAC"),
        @MemberRef(name = "PACE") PACE("PACE"),
        @MemberRef(name = "PACE_IOS16_NATIVE") PACE_IOS16_NATIVE("PACE_IOS16_NATIVE");
    }
}
