package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Every side is optional. custom takes a VizCaptureCustom, not a VizCapture.
 */
data class VizFinishedDataViz(
    @field:MemberRef(name = "back") val back: VizCapture? = null,
    @field:MemberRef(name = "front") val front: VizCapture? = null,
    @field:MemberRef(name = "custom") val custom: VizCaptureCustom? = null,
)
