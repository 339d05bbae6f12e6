/*
 * Picks video encoders for a capture session by asking the codec query for the codecs at the
 * metadata's ordinal. It keeps only encoders that accept the metadata's MIME type and sorts them
 * so names starting with "omx" come first. It then exposes the top two entries and a color format
 * chosen from the first codec's formats, all computed once at construction.
 */
package com.jallelor.sdk.core.codec2

import android.media.MediaCodecInfo
import com.jallelor.sdk.core.codec.CodecNames
import com.jallelor.sdk.core.mediacodec.CodecQuery
import com.jallelor.sdk.core.mediacodec.CodecQueryApi
import com.jallelor.sdk.core.codec.FactoryRef
import java.util.Locale

internal class CodecSelector(
    val session: FactoryRef,
    codecQuery: CodecQueryApi = CodecQuery()
) {

    private val codecs = FILTER.listCodecs(session.info, codecQuery)
    /**
     * The filtered list must hold at least one codec, otherwise this index throws
     * IndexOutOfBoundsException and construction fails.
     */
    val first = codecs[0]
    // Second codec of the sorted list, or the first one when it is the only one
    val last = codecs[minOf(1, codecs.size - 1)]
    /**
     * Only the first codec's color formats are checked; -1 means it offers none of the three
     * YUV420 formats below.
     */
    val score = FILTER.selectLevel(codecQuery.colorFormatsOf(first, session.info))

    internal object CodecFilter {

        fun listCodecs(metadata: CaptureMetadata, codecQuery: CodecQueryApi): List<MediaCodecInfo> =
            queryCodecs(metadata, codecQuery)

        fun selectLevel(levels: IntArray): Int =
            findLevel(levels)

        private fun queryCodecs(
            metadata: CaptureMetadata,
            codecQuery: CodecQueryApi
        ): List<MediaCodecInfo> =
            codecQuery.codecInfoAt(metadata.ordinal)
                .filter { supportsType(it, metadata) }
                .sortedWith(CodecNameComparator)

        private fun supportsType(codecInfo: MediaCodecInfo, metadata: CaptureMetadata): Boolean =
            // Only encoders supporting the requested MIME type are considered
            codecInfo.isEncoder && CodecNames.getMimeType(metadata) in codecInfo.supportedTypes

        // Returns the first supported YUV420 color format, or -1 if there is none
        private fun findLevel(levels: IntArray): Int =
            levels.firstOrNull {
                it == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar ||
                    it == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar ||
                    it == MediaCodecInfo.CodecCapabilities.COLOR_TI_FormatYUV420PackedSemiPlanar
            }
                ?: -1

    }

    /**
     * Orders codecs whose names start with "omx" before all other codecs.
     */
    private object CodecNameComparator : Comparator<MediaCodecInfo> {
        override fun compare(codecInfo1: MediaCodecInfo, codecInfo2: MediaCodecInfo): Int {
            val isCodec1Omx = codecInfo1.name.lowercase(Locale.getDefault()).startsWith("omx")
            val isCodec2Omx = codecInfo2.name.lowercase(Locale.getDefault()).startsWith("omx")
            // For ("c2.a", "OMX.b") this returns 1, moving OMX.b ahead, since case is ignored; two
            // omx or two non-omx names tie at 0.
            return if (isCodec1Omx && !isCodec2Omx) -1
            else if (isCodec2Omx && !isCodec1Omx) 1
            else 0
        }
    }

    companion object {
        private val FILTER = CodecFilter
    }

}
