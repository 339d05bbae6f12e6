/*
 * Maps taps, long presses, flings and double taps on a ZoomImageView to clicks, panning and zoom
 * animations. Each new fling stops any running one, is then posted, and is stored in the view's
 * fling field so that the next fling can stop it in turn.
 */
package unnamed

import android.view.GestureDetector
import android.view.MotionEvent
import zoomview.ZoomImageView

class TapFlingListener(private val target: ZoomImageView) :
    GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        return target.performClick()
    }

    override fun onLongPress(event: MotionEvent) {
        target.performLongClick()
    }

    override fun onFling(
        event1: MotionEvent?,
        event2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        val fling: Fling? = target.fling
        if (fling != null) {
            val scroller: FlingScroller? = fling.scroller
            if (scroller != null) {
                // Resetting the old fling's state and forcing its scroller to finish keeps two
                // flings from moving the image at once.
                fling.view.state = TouchState.NONE
                scroller.overScroller.forceFinished(true)
            }
        }
        // Fling.
        var newFling = Fling(target, velocityX.toInt(), velocityY.toInt())
        ZoomImageView.postOnAnimationCompat(target, newFling)
        target.fling = newFling
        return super.onFling(event1, event2, velocityX, velocityY)
    }

    override fun onDoubleTap(event: MotionEvent): Boolean {
        // A double tap is ignored while another touch state, such as a zoom, is active.
        if (target.state == TouchState.NONE) {
            val currentZoom = target.currentZoom
            val minZoom = target.minZoom
            // Toggle between the minimum and the maximum zoom
            val targetZoom = if (currentZoom == minZoom) target.maxZoom else minZoom
            val animation = ZoomAnimation(
                target,
                targetZoom,
                event.x,
                event.y,
                false
            )
            ZoomImageView.postOnAnimationCompat(target, animation)
            return true
        }
        return false
    }
}
