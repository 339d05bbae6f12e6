package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Inside this package, the name Exception means this data class, not kotlin.Exception.
 */
data class Exception(
    @field:MemberRef(name = "level")
    val level: String? = null,
    @field:MemberRef(name = "message")
    val message: String,
    @field:MemberRef(name = "stackTrace")
    val stackTrace: String? = null,
    @field:MemberRef(name = "timestamp")
    val timestamp: Long? = null
)
