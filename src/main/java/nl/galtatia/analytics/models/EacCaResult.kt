package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Both fields default to null; data class equality compares keyId and protocol.
 */
data class EacCaResult(
    @field:MemberRef(name = "keyId") val keyId: String? = null,
    @field:MemberRef(name = "protocol") val protocol: String? = null
)
