package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Values are typed Any, so they are non-null but of any type.
 */
data class DebugOccurredData(
    @field:MemberRef(name = "debug")
    val debug: Map<String, Any>,
)
