package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Only computeFrameworksSupported may be omitted, defaulting to null; every other field must be
 * supplied.
 */
data class VizStartedDataViz(
    @field:MemberRef(name = "computeFrameworksSupported") val computeFrameworksSupported: List<ComputeFramework>? = null,
    @field:MemberRef(name = "libVersion") val libVersion: String,
    @field:MemberRef(name = "captureRequest") val captureRequest: VizCaptureRequest,
    @field:MemberRef(name = "startupCount") val startupCount: Int
)
