package com.jallelor.sdk.core.crypto2

/** The kind of a video frame sent to the server: the final frame is SUPPLEMENTARY, the others AUTHENTICATION. */
enum class VideoFrameType {
    AUTHENTICATION,
    SUPPLEMENTARY
}
