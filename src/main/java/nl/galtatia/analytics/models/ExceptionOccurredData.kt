package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * This Exception is the package's own data class, not kotlin.Exception.
 */
data class ExceptionOccurredData(
    @field:MemberRef(name = "exceptions")
    val exceptions: List<Exception>
)
