package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * The value is nullable but has no default, so every caller must pass it, even when it is null.
 */
data class LibFeature (
    @MemberRef(name = "value")
    val value: String?
)
