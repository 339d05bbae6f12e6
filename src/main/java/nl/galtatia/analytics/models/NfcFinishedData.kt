package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Carries a single required nfc payload under the "nfc" key.
 */
data class NfcFinishedData(
    @field:MemberRef(value = "nfc") val nfc: NfcFinishedDataNfc
)
