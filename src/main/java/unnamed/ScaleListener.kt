/*
 * Forwards pinch gestures to a ZoomImageView. Begin marks the view as zooming, and each scale
 * event applies the detector's factor around the fingers' focus. End clears the state and, if the
 * zoom left its limits, animates it back to the nearest limit around the view centre.
 */
package unnamed

import android.view.ScaleGestureDetector
import zoomview.ZoomImageView

/**
 * The scale listener, used for handling multi-finger scale
 * gestures.
 */
class ScaleListener(private val target: ZoomImageView) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val scaleFactor: Double = detector.scaleFactor.toDouble()
        val px = detector.focusX
        val py = detector.focusY
        // The detector's factor is the span ratio since the previous event, so a pinch that widens
        // by 10% passes 1.1.
        target.scaleImage(scaleFactor, px, py, true)
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        target.state = TouchState.ZOOM
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        super.onScaleEnd(detector)
        target.state = TouchState.NONE
        var action = false
        // With maxZoom 3 and a current zoom of 3.4, the target becomes 3 and an animation is
        // posted; a zoom already within range posts nothing.
        var scale: Float = target.currentZoom
        // Animate back into the allowed zoom range
        if (scale > target.maxZoom) {
            action = true
            scale = target.maxZoom
        } else if (scale < target.minZoom) {
            action = true
            scale = target.minZoom
        }
        if (action) {
            val x: Float = target.viewWidth / 2f
            val y: Float = target.viewHeight / 2f
            val animation = ZoomAnimation(
                target,
                scale,
                x,
                y,
                true
            )
            ZoomImageView.postOnAnimationCompat(target, animation)
        }
    }
}
