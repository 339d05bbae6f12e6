/*
 * Holds one capture session's metrics as a flat record that Gson turns into JSON and back, with
 * each JSON key spelled exactly like its property. Every property is nullable and defaults to
 * null, so a caller sets only the metrics it measured. With a default Gson instance, null
 * properties are left out of the output. Nested values go through the FrameSelectionDelay and
 * Dimensions types.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

public data class CaptureTrace(
    @field:SerializedName("averageFrameProcessingTime")
    public val averageFrameProcessingTime: Long? = null,
    @field:SerializedName("batteryLevel")
    public val batteryLevel: Float? = null,
    @field:SerializedName("batterySavingOrLowPowerMode")
    public val batterySavingOrLowPowerMode: Boolean? = null,
    @field:SerializedName("documentDetectedTime")
    public val documentDetectedTime: Long? = null,
    @field:SerializedName("faceCount")
    public val faceCount: Int? = null,
    @field:SerializedName("faceImageDetectedTime")
    public val faceImageDetectedTime: Long? = null,
    @field:SerializedName("fingerDetectedTime")
    public val fingerDetectedTime: Long? = null,
    @field:SerializedName("frameSelectionDelay")
    public val frameSelectionDelay: FrameSelectionDelay? = null,
    @field:SerializedName("glareDetectedTime")
    public val glareDetectedTime: Long? = null,
    @field:SerializedName("glareScore")
    public val glareScore: Float? = null,
    @field:SerializedName("maxFaceCount")
    public val maxFaceCount: Int? = null,
    @field:SerializedName("maxQRCodeCount")
    public val maxQRCodeCount: Int? = null,
    @field:SerializedName("mrzDetectedTime")
    public val mrzDetectedTime: Long? = null,
    @field:SerializedName("mrzValidTime")
    public val mrzValidTime: Long? = null,
    @field:SerializedName("multipleFacesDetectedTime")
    public val multipleFacesDetectedTime: Long? = null,
    @field:SerializedName("multipleQRCodesDetectedTime")
    public val multipleQRCodesDetectedTime: Long? = null,
    @field:SerializedName("previewResolution")
    public val previewResolution: Dimensions? = null,
    @field:SerializedName("qrCodeCount")
    public val qrCodeCount: Int? = null,
    @field:SerializedName("qrCodeDetectedTime")
    public val qrCodeDetectedTime: Long? = null,
    @field:SerializedName("qrCodeValidTime")
    public val qrCodeValidTime: Long? = null,
    @field:SerializedName("rejectedFramesCount")
    public val rejectedFramesCount: Int? = null,
    @field:SerializedName("sharpDocumentTime")
    public val sharpDocumentTime: Long? = null,
    @field:SerializedName("sharpnessScore1")
    public val sharpnessScore1: Float? = null,
    @field:SerializedName("sharpnessScore2")
    public val sharpnessScore2: Float? = null,
    @field:SerializedName("torchOn")
    public val torchOn: Boolean? = null,
    @field:SerializedName("torchOnTime")
    public val torchOnTime: Long? = null,
    @field:SerializedName("vizTraceLog")
    public val vizTraceLog: String? = null,
)
