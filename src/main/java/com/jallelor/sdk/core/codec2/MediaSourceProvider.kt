package com.jallelor.sdk.core.codec2

import com.jallelor.sdk.core.codec.CodecProfile
import com.jallelor.sdk.core.codec.FactoryRef

/**
 * Pairs capture metadata with the codec profile it is encoded with
 *
 * @property source The codec profile for this capture
 */
class MediaSourceProvider(
    override val info: CaptureMetadata,
    override val source: CodecProfile,
) : FactoryRef
