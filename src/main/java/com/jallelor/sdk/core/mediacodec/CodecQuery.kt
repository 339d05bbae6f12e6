/*
 * Wraps Android codec queries behind CodecQueryApi: one method lists codecs of a given
 * MediaCodecList kind, the other returns color formats for the MIME type derived from capture
 * metadata.
 */
package com.jallelor.sdk.core.mediacodec

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import com.jallelor.sdk.core.codec.CodecNames
import com.jallelor.sdk.core.codec2.CaptureMetadata

internal class CodecQuery : CodecQueryApi {

    override fun colorFormatsOf(info: MediaCodecInfo, captureMetadata: CaptureMetadata): IntArray {
        val mimeType = CodecNames.getMimeType(captureMetadata)
        // getCapabilitiesForType throws IllegalArgumentException when this codec does not support
        // the MIME type.
        return info.getCapabilitiesForType(mimeType).colorFormats
    }

    override fun codecInfoAt(creator: Int): Array<MediaCodecInfo> {
        return createCodecList(creator).codecInfos
    }

    private fun createCodecList(creator: Int): MediaCodecList {
        return MediaCodecList(creator)
    }
}
