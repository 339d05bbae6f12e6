package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * All three strings default to null, so any may be absent.
 */
data class VizFeatures(
    @field:MemberRef(name = "faceImage") val faceImage: String? = null,
    @field:MemberRef(name = "mrz") val mrz: String? = null,
    @field:MemberRef(name = "qrCode") val qrCode: String? = null,
)
