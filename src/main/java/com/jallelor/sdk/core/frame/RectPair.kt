package com.jallelor.sdk.core.frame

import android.graphics.Rect
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate

/**
 * Equality and hashCode compare both rects by coordinates, and order matters.
 */
@DataClassGenerate
internal data class RectPair(
    val first: Rect,
    val second: Rect
) {
    // Keeps the identity-based string form instead of listing the rects
    override fun toString(): String = super.toString()

    companion object {
        /** Integer-keyed reads: the key is the sum of the third and seventh argument. */
        @JvmStatic
        fun dispatch(a: Int, b: Int, selectorA: Int, d: Int, e: Int, args: Array<Any?>, selectorB: Int): Any? =
            when (selectorA + selectorB) {
                // The camera-derived frame rect, which RectCalculator maps from.
                2 -> (args[0] as RectPair).first
                // The view rect, which it maps into.
                0 -> (args[0] as RectPair).second
                else -> throw IllegalArgumentException()
            }
    }
}
