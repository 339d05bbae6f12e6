package com.jallelor.sdk.core.overlay

import android.graphics.Path
import android.graphics.RectF

/**
 * The oval the progress ring runs along: the renderer's hoval (its width 0.75 of its height, 0.9
 * of a portrait view's width, as shader2.HovalAnimation sizes it at rest), centred in the view.
 */
class PathShape(private val bounds: RectF) {

    /** The part of the oval's outline that [progress] (0 to 1) covers, clockwise from the top. */
    private fun pathOf(progress: Float): Path {
        val path = Path()
        path.addArc(bounds, -90f, 360f * progress)
        return path
    }

    companion object {
        private const val HOVAL_RATIO = 0.75f
        private const val RELATIVE_WIDTH = 0.9f

        /** The shape for a view of this size. */
        @JvmStatic
        fun of(width: Int, height: Int): PathShape {
            val ovalWidth: Float
            val ovalHeight: Float
            // For 1080x1920 this gives 972x1296, as the renderer's hoval.
            if (width <= height) {
                ovalWidth = width * RELATIVE_WIDTH
                ovalHeight = ovalWidth / HOVAL_RATIO
            } else {
                ovalHeight = height * RELATIVE_WIDTH
                ovalWidth = ovalHeight * HOVAL_RATIO
            }
            val left = (width - ovalWidth) / 2f
            val top = (height - ovalHeight) / 2f
            return PathShape(RectF(left, top, left + ovalWidth, top + ovalHeight))
        }

        /** Integer-keyed calls: the key is the sum of the third and sixth argument. */
        @JvmStatic
        fun dispatch(args: Array<Any?>, b: Int, selectorA: Int, d: Int, e: Int, selectorB: Int, g: Int): Any? =
            when (selectorA + selectorB) {
                // The path of a shape (none before the view is laid out) at a progress.
                5 -> (args[0] as PathShape?)?.pathOf((args[1] as Number).toFloat())
                else -> throw IllegalArgumentException()
            }
    }
}
