package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * readerStatus is the only member with a default, so every count and statusCodes must be passed at
 * construction. Equality compares statusCodes as a List, so order matters.
 */
data class NfcMetric(
    @field:MemberRef(name = "apduEventCount") val apduEventCount: Int,
    @field:MemberRef(name = "bytesReceived") val bytesReceived: Int,
    @field:MemberRef(name = "bytesSent") val bytesSent: Int,
    @field:MemberRef(name = "duration") val duration: Int,
    @field:MemberRef(name = "maxCommandApduSize") val maxCommandApduSize: Int,
    @field:MemberRef(name = "maxResponseApduSize") val maxResponseApduSize: Int,
    @field:MemberRef(name = "readerStatus") val readerStatus: ReaderStatus? = null,
    @field:MemberRef(name = "statusCodes") val statusCodes: List<NfcStatusCodeCountsType>
){
    /**
     * Each value string equals its constant's name.
     */
    enum class ReaderStatus(val value: String) {
        @MemberRef(name = "INIT") INIT("INIT"),
        @MemberRef(name = "SUCCESS") SUCCESS("SUCCESS"),
        @MemberRef(name = "SKIPPED") SKIPPED("SKIPPED"),
        @MemberRef(name = "NONFATAL_ERROR") NONFATAL_ERROR("NONFATAL_ERROR"),
        @MemberRef(name = "FATAL_ERROR") FATAL_ERROR("FATAL_ERROR"),
        @MemberRef(name = "CANCELLED") CANCELLED("CANCELLED");

    }
}
