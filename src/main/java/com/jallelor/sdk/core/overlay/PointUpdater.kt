/*
 * Acts as a PointF callback that adds each point, mirrored, to two separate commands of the view,
 * then asks for a redraw.
 */
package com.jallelor.sdk.core.overlay

import android.graphics.PointF

internal class PointUpdater(
    private val view: OverlayView) : (PointF) -> Unit {
    override fun invoke(point: PointF): Unit = applyPoint(point)
    
        private fun applyPoint(point: PointF): Unit = drawMirroredPath(point)
    
        private fun drawMirroredPath(point: PointF): Unit =
            with(view) {
                // Negating x mirrors the point across the vertical axis: (3, 5) becomes (-3, 5);
                // the next line negates y instead, giving (3, -5).
                OverlayView.getHorizontalMirrorCommand(this).addPoint(-point.x, point.y)
                OverlayView.getVerticalMirrorCommand(this).addPoint(point.x, -point.y)
                invalidate()
            }
}
