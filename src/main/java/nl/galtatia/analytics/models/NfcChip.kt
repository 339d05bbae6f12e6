package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Both fields default to null, so null stays distinct from false here.
 */
data class NfcChip(
    @field:MemberRef(name = "accessControlStatus")
    val accessControlStatus: AccessControlStatus? = null,
    @field:MemberRef(name = "extendedLengthSupported")
    val extendedLengthSupported: Boolean? = null
)
