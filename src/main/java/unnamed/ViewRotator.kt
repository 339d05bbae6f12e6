/*
 * Places and rotates a view inside a FrameLayout so that it covers a rectangle after compensating
 * for screen orientation. A null rect hides the view. Otherwise the rect is remapped into top-left
 * margins and a size, and the view is rotated by the same angle.
 */
package unnamed

import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

abstract class ViewRotator {
    companion object {
        @JvmStatic
        fun applyRotation(view: View, rotatedRect: Rect?, screenOrientationCompensation: Int, canvasWidth: Int, canvasHeight: Int) {
            // With no rect the view becomes GONE, and its layout params and rotation stay as they
            // were.
            if (rotatedRect == null) {
                view.visibility = View.GONE
                return
            }

            view.visibility = View.VISIBLE

            // Maps the rect into the coordinate space of the rotated view
            val params = (view.layoutParams as FrameLayout.LayoutParams).apply {
                val r: Rect = when (screenOrientationCompensation) {
                    // Keeps the rect's width and height and moves only its centre: (x, y) becomes
                    // (canvasHeight - y, x). With canvasHeight 1000, rect (100, 200, 300, 600)
                    // becomes (500, 0, 700, 400).
                    90 -> {
                        val left = canvasHeight - (rotatedRect.width() + (rotatedRect.bottom + rotatedRect.top)) / 2
                        val top = (rotatedRect.left + rotatedRect.right - rotatedRect.height()) / 2
                        Rect(left, top, rotatedRect.width() + left, rotatedRect.height() + top)
                    }
                    // Mirrors the rect through both canvas edges. With an 800 by 1000 canvas,
                    // (100, 200, 300, 600) becomes (500, 400, 700, 600).
                    180 -> {
                        val left = canvasWidth - rotatedRect.right
                        val top = canvasHeight - rotatedRect.bottom
                        Rect(left, top, left + rotatedRect.width(), top + rotatedRect.height())
                    }
                    // The centre (x, y) becomes (y, canvasWidth - x). With canvasWidth 800, (100,
                    // 200, 300, 600) becomes (300, 400, 500, 800). Any other angle uses the rect
                    // as given.
                    270 -> {
                        val left = (rotatedRect.bottom + rotatedRect.top - rotatedRect.width()) / 2
                        val top = canvasWidth - (rotatedRect.height() + (rotatedRect.left + rotatedRect.right)) / 2
                        Rect(left, top, rotatedRect.width() + left, rotatedRect.height() + top)
                    }
                    else -> rotatedRect
                }
                // TOP or START makes the margins count from the layout's top-left corner.
                gravity = Gravity.TOP or Gravity.START
                leftMargin = r.left
                topMargin = r.top
                width = r.width()
                height = r.height()
            }

            // The view rotates about its centre by default, so the unrotated box placed above
            // turns in place to cover the target area.
            view.rotation = screenOrientationCompensation.toFloat()
            view.layoutParams = params
        }
    }
}
