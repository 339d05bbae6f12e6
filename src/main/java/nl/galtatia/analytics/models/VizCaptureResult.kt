/*
 * Holds the outcome of one document capture for Gson, binding each backing field to its JSON key
 * via @SerializedName. Every property is nullable with a null default, so a key missing from the
 * JSON stays null.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class VizCaptureResult(
    @field:SerializedName("captureMode") val captureMode: CaptureMode? = null,
    @field:SerializedName("dimensions") val dimensions: Dimensions? = null,
    @field:SerializedName("documentCapturedAfter") val documentCapturedAfter: Long? = null,
    @field:SerializedName("documentFirstSeenAfter") val documentFirstSeenAfter: Long? = null,
    @field:SerializedName("featureResult") val featureResult: VizFeatures? = null,
    @field:SerializedName("fileSize") val fileSize: Int? = null,
    @field:SerializedName("mrzValidation") val mrzValidation: MrzValidation? = null,
    @field:SerializedName("numberOfFullResAttempts") val numberOfFullResAttempts: Int? = null,
    @field:SerializedName("ocrResult") val ocrResult: OcrResult? = null,
    @field:SerializedName("pageCaptureConfigurationName") val pageCaptureConfigurationName: String? = null,
    @field:SerializedName("qualityCriteria") val qualityCriteria: QualityCriteria? = null,
) {
    enum class CaptureMode(val value: String) {
        @SerializedName("AUTOMATIC") AUTOMATIC("AUTOMATIC"),
        @SerializedName("AUTOMATIC_DEGRADED") AUTOMATIC_DEGRADED("AUTOMATIC_DEGRADED"),
        @SerializedName("MANUAL") MANUAL("MANUAL")
    }
}
