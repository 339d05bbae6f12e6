package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Completion, compute framework and device orientation are required; trace, result, OCR model
 * version and cancelledAfter stay null unless set.
 */
data class VizCapture(
    @field:MemberRef("cancelledAfter")
    val cancelledAfter: Long? = null,
    @field:MemberRef("captureTrace")
    val captureTrace: CaptureTrace? = null,
    @field:MemberRef("completion")
    val completion: Completion,
    @field:MemberRef("computeFramework")
    val computeFramework: ComputeFramework,
    @field:MemberRef("deviceOrientation")
    val deviceOrientation: VizCaptureDeviceOrientation,
    @field:MemberRef("ocrModelVersion")
    val ocrModelVersion: String? = null,
    @field:MemberRef("result")
    val result: VizCaptureResult? = null,
)
