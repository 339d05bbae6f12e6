/*
 * Holds the viz startup details. Only computeFrameworksSupported may be omitted, and it defaults
 * to null when the object is built from Kotlin.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class VizStartedDataViz(
    @field:SerializedName("computeFrameworksSupported") val computeFrameworksSupported: List<ComputeFramework>? = null,
    @field:SerializedName("libVersion") val libVersion: String,
    @field:SerializedName("captureRequest") val captureRequest: VizCaptureRequest,
    @field:SerializedName("startupCount") val startupCount: Int
)
