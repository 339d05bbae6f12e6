/*
 * Acts as a float callback that forwards each value through two private helpers and assigns it as
 * the overlay view's alpha.
 */
package com.jallelor.sdk.core.overlay

internal class AlphaUpdater(
    private val view: OverlayView) : (Float) -> Unit {
    override fun invoke(alpha: Float): Unit = applyAlphaValue(alpha)
    
        private fun applyAlphaValue(alpha: Float): Unit =
            setAlphaValue(alpha)
    
        private fun setAlphaValue(alpha: Float): Unit =
            with(view) {
                this.alpha = alpha
            }
}
