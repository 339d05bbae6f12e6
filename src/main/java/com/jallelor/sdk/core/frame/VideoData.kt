/*
 * Holds one video frame's bytes together with its timestamp, optional detections, crop rectangles
 * and metadata, its encoder and frame types, and a final flag. equals and hashCode are overridden
 * so that instances whose arrays hold the same contents are treated as equal, and toString prints
 * only some of the fields.
 */
package com.jallelor.sdk.core.frame

import android.graphics.RectF
import com.jallelor.sdk.core.codec2.CaptureMetadata
import com.jallelor.sdk.core.crypto2.VideoFrameType
import com.jallelor.sdk.core.defaults.RangeRecord

internal data class VideoData(
    val frameBytes: ByteArray,
    val timestamp: Long,
    val detections: List<RangeRecord>?,
    val cropRectFNormalised: RectF?,
    val cropRect: RectF?,
    val metadata: ByteArray?,
    val encoderType: CaptureMetadata,
    val frameType: VideoFrameType,
    val isFinal: Boolean
) {
    // Byte arrays are compared by content here, as hashCode hashes their contents.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoData) return false
        // Kotlin's nullable contentEquals treats two null metadata arrays as equal, and a null
        // against a non-null array as unequal.
        return frameBytes.contentEquals(other.frameBytes) && timestamp == other.timestamp && detections == other.detections && cropRectFNormalised == other.cropRectFNormalised && cropRect == other.cropRect && metadata.contentEquals(other.metadata) && encoderType == other.encoderType && frameType == other.frameType && isFinal == other.isFinal
    }

    override fun hashCode(): Int {
        // Arrays are hashed by content, so instances that equals accepts get equal hashes.
        var result = frameBytes.contentHashCode()
        result = 31 * result + timestamp.hashCode()
        // A null field adds 0, which agrees with equals treating two nulls as equal.
        result = 31 * result + (detections?.hashCode() ?: 0)
        result = 31 * result + (cropRectFNormalised?.hashCode() ?: 0)
        result = 31 * result + (cropRect?.hashCode() ?: 0)
        result = 31 * result + (metadata?.contentHashCode() ?: 0)
        result = 31 * result + encoderType.hashCode()
        result = 31 * result + frameType.hashCode()
        result = 31 * result + (if (isFinal) 1 else 0)
        return result
    }

    /**
     * Neither byte array, the detections nor cropRect appear in the output.
     */
    override fun toString(): String =
        "VideoData(timestamp=$timestamp, cropRectFNormalised=$cropRectFNormalised, encoderType=$encoderType, frameType=$frameType, isFinal=$isFinal)"
}
