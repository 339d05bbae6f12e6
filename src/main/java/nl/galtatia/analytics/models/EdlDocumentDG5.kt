package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * imageSize must always be given; mimeType may be omitted, leaving null.
 */
data class EdlDocumentDG5(
    @field:MemberRef(name = "imageSize")
    val imageSize: Int,
    @field:MemberRef(name = "mimeType")
    val mimeType: String? = null
)
