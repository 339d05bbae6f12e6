package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Every field is nullable with a null default, so BuildVersion() is valid.
 */
data class BuildVersion(
    @MemberRef(name = "compile")
    val compile: Int? = null,
    @MemberRef(name = "min")
    val min: Int? = null,
    @MemberRef(name = "target")
    val target: Int? = null
)
