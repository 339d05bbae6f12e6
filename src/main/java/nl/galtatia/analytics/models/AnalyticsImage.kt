package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * height, width, mimeType and recordSize are required; colorSpace and type are optional integers.
 */
data class AnalyticsImage(
    @field:MemberRef(name = "colorSpace") val colorSpace: Int? = null,
    @field:MemberRef(name = "height") val height: Int,
    @field:MemberRef(name = "mimeType") val mimeType: String,
    @field:MemberRef(name = "recordSize") val recordSize: Int,
    @field:MemberRef(name = "type") val type: Int? = null,
    @field:MemberRef(name = "width") val width: Int
)
