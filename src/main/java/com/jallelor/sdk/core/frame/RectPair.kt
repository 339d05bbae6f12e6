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
}
