package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * faceImages is required, but nothing here rejects an empty list.
 */
data class EdlDocumentDG6(
    @field:MemberRef(name = "faceImages")
    val faceImages: List<AnalyticsImage>
)
