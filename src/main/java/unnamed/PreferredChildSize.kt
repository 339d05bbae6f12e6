package unnamed

import android.graphics.Rect
import android.util.Size

/**
 * Sizes chosen for a laid out child.
 * @param cropRectBeforeScaling Rect that is used to crop the child before scaling it.
 * @param childSizeToScale The size of the child that is to be scaled.
 * @param originalSelectedChildSize The original size of the selected child.
 */
data class PreferredChildSize(
    val cropRectBeforeScaling: Rect,
    val childSizeToScale: Size,
    val originalSelectedChildSize: Size
)
