package com.jallelor.sdk.core.codec

import com.jallelor.sdk.core.codec2.CaptureMetadata

/** A capture's codec together with the profile it is encoded with (MediaSourceProvider). */
interface FactoryRef {
    val info: CaptureMetadata
    val source: CodecProfile
}
