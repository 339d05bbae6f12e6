package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Any field may be null; challenge and response are plain strings.
 */
data class ActiveAuthenticationResult(
    @field:MemberRef(name = "aaConfig") val aaConfig: ActiveAuthenticationConfiguration? = null,
    @field:MemberRef(name = "challenge") val challenge: String? = null,
    @field:MemberRef(name = "response") val response: String? = null
)
