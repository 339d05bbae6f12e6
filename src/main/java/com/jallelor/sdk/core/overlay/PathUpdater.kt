/*
 * Acts as a float callback that scales the view's draw command, stores the result as pathToDraw
 * and asks for a redraw.
 */
package com.jallelor.sdk.core.overlay

internal class PathUpdater(
    private val view: OverlayView) : (Float) -> Unit {
    override fun invoke(scale: Float): Unit = updateScale(scale)
    
        private fun updateScale(scale: Float) {
            view.pathToDraw = OverlayView.getDrawCommand(view).scale(scale)
            view.invalidate()
        }
}
