package com.jallelor.sdk.core.codec

/** The video encoder's settings for a capture (VideoEncodingConfig reads them from the session's JSON). */
interface CodecProfile {
    val bitrate: Int
    val frameRate: Int
    val iFrameInterval: Int
    val quality: Double?
    val profile: String?
}
