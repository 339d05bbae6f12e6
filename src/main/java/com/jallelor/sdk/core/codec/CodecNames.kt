/*
 * Converts between video MIME strings, short encoder names such as h264, CaptureMetadata values
 * and integer ordinals, all for the same four codecs. String conversions throw
 * IllegalArgumentException on unknown input, while isSupportedMimeType returns false instead.
 */
package com.jallelor.sdk.core.codec

import com.jallelor.sdk.core.codec2.CaptureMetadata

object CodecNames {

    private val supportedMimeTypes = setOf(
        "video/avc", "video/hevc", "video/x-vnd.on2.vp9", "video/x-vnd.on2.vp8"
    )

    fun isSupportedMimeType(mime: String) = supportedMimeTypes.contains(mime)

    fun mimeToEncoderName(mime: String) = when (mime) {
        "video/avc" -> "h264"
        "video/hevc" -> "h265"
        "video/x-vnd.on2.vp9" -> "vp9"
        "video/x-vnd.on2.vp8" -> "vp8"
        else -> throw IllegalArgumentException("$mime is incorrect encoder name")
    }

    /**
     * Ordinals are not alphabetical: h265 maps to 1 and h264 to 2, and null throws.
     */
    fun getCodecOrdinal(name: String?): Int {
        return when (name) {
            "h265" -> 1
            "h264" -> 2
            "vp9" -> 3
            "vp8" -> 4
            else -> throw IllegalArgumentException("$name is incorrect encoder name")
        }
    }

    /**
     * Null or empty input falls back to AVC, so parseCodecType("") returns AVC while
     * getCodecOrdinal("") throws.
     */
    fun parseCodecType(name: String?) = if (name.isNullOrEmpty()) {
        CaptureMetadata.AVC
    } else when (name) {
        "vp9" -> CaptureMetadata.VP9
        "vp8" -> CaptureMetadata.VP8
        "h264" -> CaptureMetadata.AVC
        "h265" -> CaptureMetadata.HEVC
        else -> throw IllegalArgumentException("$name is incorrect encoder name")
    }

    /**
     * With no else branch, a new CaptureMetadata value needs a branch here and in getMimeType, or
     * compilation fails.
     */
    fun getEncoderName(codec: CaptureMetadata) = when (codec) {
        CaptureMetadata.AVC -> "h264"
        CaptureMetadata.HEVC -> "h265"
        CaptureMetadata.VP9 -> "vp9"
        CaptureMetadata.VP8 -> "vp8"
    }

    fun getMimeType(codec: CaptureMetadata) = when (codec) {
        CaptureMetadata.AVC -> "video/avc"
        CaptureMetadata.HEVC -> "video/hevc"
        CaptureMetadata.VP9 -> "video/x-vnd.on2.vp9"
        CaptureMetadata.VP8 -> "video/x-vnd.on2.vp8"
    }
}
