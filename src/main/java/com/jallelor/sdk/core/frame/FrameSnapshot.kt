/*
 * Pairs a frame's metadata with its bitmap, as one of two closed variants, one of which also
 * carries a Face.
 */
package com.jallelor.sdk.core.frame

import android.graphics.Bitmap
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.jallelor.sdk.core.camera.FrameMetadata
import com.jallelor.sdk.core.face.Face

/**
 * The private constructor limits subclasses to the nested variants, so a when over FrameSnapshot
 * can be exhaustive.
 */
sealed class FrameSnapshot private constructor(open val metadata: FrameMetadata, open val bitmap: Bitmap) {
    @DataClassGenerate
    data class BasicFrame(override val metadata: FrameMetadata, override val bitmap: Bitmap) : FrameSnapshot(metadata, bitmap)

    /**
     * Only this variant holds a Face, so callers must match on it to read info.
     */
    @DataClassGenerate
    data class ExtendedFrame(override val metadata: FrameMetadata, override val bitmap: Bitmap, val info: Face) : FrameSnapshot(metadata, bitmap)
}
