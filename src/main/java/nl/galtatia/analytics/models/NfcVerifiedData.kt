package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Payload of NfcVerifiedEvent, holding the non-null nfc details as its single member.
 */
data class NfcVerifiedData(
    @field:MemberRef(name = "nfc")
    val nfc: NfcVerifiedDataNfc
)
