package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Completion has no default, so every instance must supply one.
 */
data class VizCaptureCustom(
    @field:MemberRef("completion")
    val completion: Completion,
)
