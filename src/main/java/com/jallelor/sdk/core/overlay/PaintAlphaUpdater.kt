/*
 * Acts as an int callback that sets one alpha on both pathPaint and notVisitedPaint, then asks the
 * view to redraw; its companion also caches the process id.
 */
package com.jallelor.sdk.core.overlay

class PaintAlphaUpdater internal constructor(
    private val view: OverlayView) : (Int) -> Unit {
    override fun invoke(alpha: Int): Unit = setPaintAlpha(alpha)
    
        private fun setPaintAlpha(alpha: Int): Unit = applyPaintAlpha(alpha)
    
        private fun applyPaintAlpha(alpha: Int): Unit =
            with(view) {
                pathPaint.alpha = alpha
                notVisitedPaint.alpha = alpha
                // Changing the paints alone does not redraw, so invalidate is needed for the new
                // alpha to show.
                invalidate()
            }
    
        companion object {
            @JvmField
            var pid_cache = 0
            @JvmField
            var pid_counter = 0
            
            // Re-reads the process id only once every 7043448 calls
            @JvmStatic
            fun getPid(): Int {
                // The counter starts at 0, so the first call reads myPid; calls 2 through 7043448
                // return the cached value.
                if (pid_counter++ % 7043448 == 0) {
                    pid_cache = android.os.Process.myPid()
                }
                return pid_cache
            }
        }
}
