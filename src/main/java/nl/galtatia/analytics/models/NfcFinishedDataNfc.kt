package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * chip, failure and failureReason default to null; document and operation must always be supplied.
 */
data class NfcFinishedDataNfc(
    @field:MemberRef(value = "chip") val chip: NfcChip? = null,
    @field:MemberRef(value = "document") val document: NfcDocument,
    @field:MemberRef(value = "operation") val operation: NfcOperation,
    @field:MemberRef(value = "failure") val failure: Failure? = null,
    @field:MemberRef(value = "failureReason") val failureReason: String? = null
) {
    /**
     * Each value string repeats its constant's name and MemberRef value; keep all three in step
     * when renaming.
     */
    enum class Failure(val value: String) {
        @MemberRef(value = "EXPIRED_SDK") EXPIRED_SDK("EXPIRED_SDK"),
        @MemberRef(value = "CANCELLED") CANCELLED("CANCELLED"),
        @MemberRef(value = "READING_CANNOT_START") READING_CANNOT_START("READING_CANNOT_START"),
        @MemberRef(value = "INCONSISTENT_NFC_STATE") INCONSISTENT_NFC_STATE("INCONSISTENT_NFC_STATE"),
        @MemberRef(value = "READ_ERROR") READ_ERROR("READ_ERROR"),
        @MemberRef(value = "OTHER") OTHER("OTHER")
    }
}
