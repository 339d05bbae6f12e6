package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * A single required finish object, which is never null.
 */
data class FinishTransitionedData(
    @field:MemberRef(name = "finish") val finish: FinishTransitionedDataFinish
)
