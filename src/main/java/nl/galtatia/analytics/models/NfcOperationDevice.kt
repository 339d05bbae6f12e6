package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Both members default to null, so NfcOperationDevice() is valid when nothing is known.
 */
data class NfcOperationDevice(
    @field:MemberRef(name = "extendedLengthSupported") val extendedLengthSupported: Boolean? = null,
    @field:MemberRef(name = "maxTransceiveLength") val maxTransceiveLength: Int? = null
)
