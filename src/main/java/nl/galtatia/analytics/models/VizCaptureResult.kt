package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Every property is nullable and defaults to null, so a result may carry any subset of fields.
 * Each MemberRef name repeats its property name.
 */
data class VizCaptureResult(
    @field:MemberRef(name = "captureMode") val captureMode: CaptureMode? = null,
    @field:MemberRef(name = "dimensions") val dimensions: Dimensions? = null,
    @field:MemberRef(name = "documentCapturedAfter") val documentCapturedAfter: Long? = null,
    @field:MemberRef(name = "documentFirstSeenAfter") val documentFirstSeenAfter: Long? = null,
    @field:MemberRef(name = "featureResult") val featureResult: VizFeatures? = null,
    @field:MemberRef(name = "fileSize") val fileSize: Int? = null,
    @field:MemberRef(name = "mrzValidation") val mrzValidation: MrzValidation? = null,
    @field:MemberRef(name = "numberOfFullResAttempts") val numberOfFullResAttempts: Int? = null,
    @field:MemberRef(name = "ocrResult") val ocrResult: OcrResult? = null,
    @field:MemberRef(name = "pageCaptureConfigurationName") val pageCaptureConfigurationName: String? = null,
    @field:MemberRef(name = "qualityCriteria") val qualityCriteria: QualityCriteria? = null,
) {
    /**
     * Each constant's value equals its own name, so value and name give the same string.
     */
    enum class CaptureMode(val value: String) {
        @MemberRef(name = "AUTOMATIC") AUTOMATIC("AUTOMATIC"),
        @MemberRef(name = "AUTOMATIC_DEGRADED") AUTOMATIC_DEGRADED("AUTOMATIC_DEGRADED"),
        @MemberRef(name = "MANUAL") MANUAL("MANUAL")
    }
}
