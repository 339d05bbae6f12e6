/*
 * Holds the four optional rectangles drawn by a debug overlay. Equality and the text form are
 * written by hand over the same four fields. A static dispatcher returns one field of an instance,
 * chosen by an integer key.
 */
package com.jallelor.sdk.core.frame

import android.graphics.Rect

data class DebugOverlayRects(
    val faceStartRect : Rect?,
    val faceTargetRect: Rect?,
    val faceRect      : Rect?,
    val screenCropRect: Rect?,
) {
    /**
     * Compares all four rects by value, so two nulls in the same slot match; hashCode stays the
     * generated one over the same fields, so the two agree.
     */
    override fun equals(other: Any?): Boolean = areRectsEqual(other)

    override fun toString(): String = buildDescription()

    companion object {
        /** Integer-keyed reads: the key is the sum of the fourth and seventh argument; the keys follow the fields' order. */
        @JvmStatic
        fun dispatch(a: Int, args: Array<Any?>, c: Int, selectorA: Int, e: Int, f: Int, selectorB: Int): Any? =
            when (selectorA + selectorB) {
                // For example, selectorA 1 plus selectorB 1 gives key 2, which reads
                // faceStartRect; key 5 throws.
                2 -> (args[0] as DebugOverlayRects).faceStartRect
                3 -> (args[0] as DebugOverlayRects).faceTargetRect
                4 -> (args[0] as DebugOverlayRects).faceRect
                6 -> (args[0] as DebugOverlayRects).screenCropRect
                else -> throw IllegalArgumentException()
            }
    }

    /**
     * Returns true at once for the same instance; null or any other type returns false.
     */
    private fun areRectsEqual(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DebugOverlayRects) return false

        return faceStartRect == other.faceStartRect &&
               faceTargetRect == other.faceTargetRect &&
               faceRect == other.faceRect &&
               screenCropRect == other.screenCropRect
    }

    /**
     * Lists the fields in declaration order, each printed by Rect's own toString or as null.
     */
    private fun buildDescription(): String =
        "LADebugOverlayRects(" +
                "faceStartRect=$faceStartRect, " +
                "faceTargetRect=$faceTargetRect, " +
                "faceRect=$faceRect, " +
                "screenCropRect=$screenCropRect" +
                ")"
}
