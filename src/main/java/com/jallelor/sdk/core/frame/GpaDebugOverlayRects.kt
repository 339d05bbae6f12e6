package com.jallelor.sdk.core.frame

import android.graphics.Rect

/**
 * Either rect may be null; equality compares their coordinates, not identity.
 */
internal data class GpaDebugOverlayRects(
    val faceRect: Rect?,
    val poseThresholdRect: Rect?
)
