package nl.galtatia.analytics.models

import unnamed.JsonKey

/**
 * Every property is nullable and defaults to null, so a trace can be built with only the
 * measurements that were taken, and null reads as "not recorded" rather than zero or false. Each
 * JSON key is pinned on the backing field with the same spelling as the property, so renaming a
 * property leaves the serialized key unchanged while the annotation stays. As a data class,
 * equality and copy() cover all properties.
 */
public data class CaptureTrace(
    @field:JsonKey(name = "averageFrameProcessingTime")
    public val averageFrameProcessingTime: Long? = null,
    @field:JsonKey(name = "batteryLevel")
    public val batteryLevel: Float? = null,
    @field:JsonKey(name = "batterySavingOrLowPowerMode")
    public val batterySavingOrLowPowerMode: Boolean? = null,
    @field:JsonKey(name = "documentDetectedTime")
    public val documentDetectedTime: Long? = null,
    @field:JsonKey(name = "faceCount")
    public val faceCount: Int? = null,
    @field:JsonKey(name = "faceImageDetectedTime")
    public val faceImageDetectedTime: Long? = null,
    @field:JsonKey(name = "fingerDetectedTime")
    public val fingerDetectedTime: Long? = null,
    @field:JsonKey(name = "frameSelectionDelay")
    public val frameSelectionDelay: FrameSelectionDelay? = null,
    @field:JsonKey(name = "glareDetectedTime")
    public val glareDetectedTime: Long? = null,
    @field:JsonKey(name = "glareScore")
    public val glareScore: Float? = null,
    @field:JsonKey(name = "maxFaceCount")
    public val maxFaceCount: Int? = null,
    @field:JsonKey(name = "maxQRCodeCount")
    public val maxQRCodeCount: Int? = null,
    @field:JsonKey(name = "mrzDetectedTime")
    public val mrzDetectedTime: Long? = null,
    @field:JsonKey(name = "mrzValidTime")
    public val mrzValidTime: Long? = null,
    @field:JsonKey(name = "multipleFacesDetectedTime")
    public val multipleFacesDetectedTime: Long? = null,
    @field:JsonKey(name = "multipleQRCodesDetectedTime")
    public val multipleQRCodesDetectedTime: Long? = null,
    @field:JsonKey(name = "previewResolution")
    public val previewResolution: Dimensions? = null,
    @field:JsonKey(name = "qrCodeCount")
    public val qrCodeCount: Int? = null,
    @field:JsonKey(name = "qrCodeDetectedTime")
    public val qrCodeDetectedTime: Long? = null,
    @field:JsonKey(name = "qrCodeValidTime")
    public val qrCodeValidTime: Long? = null,
    @field:JsonKey(name = "rejectedFramesCount")
    public val rejectedFramesCount: Int? = null,
    @field:JsonKey(name = "sharpDocumentTime")
    public val sharpDocumentTime: Long? = null,
    @field:JsonKey(name = "sharpnessScore1")
    public val sharpnessScore1: Float? = null,
    @field:JsonKey(name = "sharpnessScore2")
    public val sharpnessScore2: Float? = null,
    @field:JsonKey(name = "torchOn")
    public val torchOn: Boolean? = null,
    @field:JsonKey(name = "torchOnTime")
    public val torchOnTime: Long? = null,
    @field:JsonKey(name = "vizTraceLog")
    public val vizTraceLog: String? = null,
)
