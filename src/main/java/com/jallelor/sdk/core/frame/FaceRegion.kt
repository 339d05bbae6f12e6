package com.jallelor.sdk.core.frame

import android.graphics.Rect
import com.jallelor.sdk.core.camera.Orientation2
import com.jallelor.sdk.core.geometry2.DoubleVector

/**
 * Equality and hashCode compare all five components, while toString deliberately omits them.
 */
internal data class FaceRegion(
    val faceBounds: Rect,
    val cropBounds: Rect,
    val orientation: Orientation2,
    val landmarks: DoubleVector,
    val quality: Transform,
) {
    // Uses Object's default representation instead of listing the components
    override fun toString(): String = super.toString()
}
