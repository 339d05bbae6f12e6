package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Payload of NfcStartedEvent, holding the non-null nfc details as its single member.
 */
data class NfcStartedData(
    @field:MemberRef(name = "nfc")
    val nfc: NfcStartedDataNfc
)
