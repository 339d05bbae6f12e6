package com.jallelor.sdk.core.codec2

/** The video codec of a capture's stream: CodecNames maps it to its encoder name and MIME type. */
enum class CaptureMetadata {
    AVC,
    HEVC,
    VP9,
    VP8
}
