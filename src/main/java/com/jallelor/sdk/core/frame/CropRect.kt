/*
 * Pairs an integer Rect with a float RectF and gives the pair value semantics: instances are equal
 * only when both rectangles are equal, and the hash mixes both.
 */
package com.jallelor.sdk.core.frame

import android.graphics.Rect
import android.graphics.RectF

class CropRect(val cropRect: Rect, val cropRectF: RectF) {
    override fun toString(): String {
        return "CropRectLA(cropRect=$cropRect, cropRectFNormalised=$cropRectF)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CropRect) return false

        if (cropRect != other.cropRect) return false
        if (cropRectF != other.cropRectF) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cropRect.hashCode()
        // Mixes the two hashes as 31 * hash(cropRect) + hash(cropRectF); for example, hashes 2 and
        // 5 give 67.
        result = 31 * result + cropRectF.hashCode()
        return result
    }
}
