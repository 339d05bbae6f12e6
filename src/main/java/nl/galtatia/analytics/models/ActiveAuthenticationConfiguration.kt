package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Every field is an optional string, so publicKey is held as text.
 */
data class ActiveAuthenticationConfiguration(
    @field:MemberRef(name = "digestAlgorithm") val digestAlgorithm: String? = null,
    @field:MemberRef(name = "publicKey") val publicKey:String? = null,
    @field:MemberRef(name = "signatureAlgorithm") val signatureAlgorithm: String? = null
)
