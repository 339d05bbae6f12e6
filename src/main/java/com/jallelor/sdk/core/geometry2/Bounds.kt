package com.jallelor.sdk.core.geometry2

import android.graphics.Rect
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Maps a rect from one frame into another: RectCalculator's view transform takes a rect of the camera frame into the
 * view (the frame and view rects of a RectPair) with the fit mode.
 */
object Bounds {
    /** How one frame is fitted into another (the GPA session controller passes it as ScaleMode.FIT). */
    enum class Region { FIT }

    /** Integer-keyed calls: the key is the sum of the second and third argument. */
    @JvmStatic
    fun bounds(a: Int, selectorA: Int, selectorB: Int, args: Array<Any?>, e: Int, f: Int, g: Int): Any? =
        when (selectorA + selectorB) {
            // The rect, the frame it stands in, the frame it goes to and the fit mode.
            8 -> map(args[0] as Rect, args[1] as Rect?, args[2] as Rect?, args[3] as Region)
            else -> throw IllegalArgumentException()
        }

    /** Null when either frame is unknown; FIT scales the source frame evenly to lie whole in the target, centred. */
    private fun map(rect: Rect, from: Rect?, to: Rect?, region: Region): Rect? {
        if (from == null || to == null) return null
        val scale = when (region) {
            Region.FIT -> min(to.width().toFloat() / from.width(), to.height().toFloat() / from.height())
        }
        val left = to.left + (to.width() - from.width() * scale) / 2
        val top = to.top + (to.height() - from.height() * scale) / 2
        return Rect(
            (left + (rect.left - from.left) * scale).roundToInt(), (top + (rect.top - from.top) * scale).roundToInt(),
            (left + (rect.right - from.left) * scale).roundToInt(), (top + (rect.bottom - from.top) * scale).roundToInt(),
        )
    }
}
