package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * rawData may be omitted; supportedPaceAlgorithms is required, though an empty list is accepted.
 */
data class IcaoDocumentDG14
    (
    @field:MemberRef(name = "rawData")
    val rawData: String? = null,
    @field:MemberRef(name = "supportedPaceAlgorithms")
    val supportedPaceAlgorithms: List<String>
)
