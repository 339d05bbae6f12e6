/*
 * Describes one capture run for Gson, with completion, compute framework and device orientation
 * required, and cancellation time, trace, OCR model version and result optional.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

/**
 * The three required arguments have no defaults, so they must always be given.
 */
data class VizCapture(
    @field:SerializedName("cancelledAfter")
    val cancelledAfter: Long? = null,
    @field:SerializedName("captureTrace")
    val captureTrace: CaptureTrace? = null,
    @field:SerializedName("completion")
    val completion: Completion,
    @field:SerializedName("computeFramework")
    val computeFramework: ComputeFramework,
    @field:SerializedName("deviceOrientation")
    val deviceOrientation: VizCaptureDeviceOrientation,
    @field:SerializedName("ocrModelVersion")
    val ocrModelVersion: String? = null,
    @field:SerializedName("result")
    val result: VizCaptureResult? = null,
)
