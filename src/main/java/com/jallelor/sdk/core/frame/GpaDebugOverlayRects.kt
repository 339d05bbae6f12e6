package com.jallelor.sdk.core.frame

import android.graphics.Rect

/**
 * Either rect may be null; equality compares their coordinates, not identity.
 */
internal data class GpaDebugOverlayRects(
    val faceRect: Rect?,
    val poseThresholdRect: Rect?
) {
    companion object {
        /** Integer-keyed reads: the key is the sum of the second and sixth argument; the keys follow the fields' order. */
        @JvmStatic
        fun dispatch(a: Int, selectorA: Int, c: Int, d: Int, e: Int, selectorB: Int, args: Array<Any?>): Any? =
            when (selectorA + selectorB) {
                0 -> (args[0] as GpaDebugOverlayRects).faceRect
                1 -> (args[0] as GpaDebugOverlayRects).poseThresholdRect
                else -> throw IllegalArgumentException()
            }
    }
}
