package com.jallelor.sdk.core.mediacodec

import android.media.MediaCodecInfo
import com.jallelor.sdk.core.codec2.CaptureMetadata

/** The device's media codecs, as CodecSelector queries them. */
interface CodecQueryApi {
    fun colorFormatsOf(info: MediaCodecInfo, captureMetadata: CaptureMetadata): IntArray

    fun codecInfoAt(creator: Int): Array<MediaCodecInfo>
}
