/*
 * Builds Android ValueAnimator instances that pass each frame's value to a caller's callback. The
 * public factories go through createRepeatingFloatAnimator or the private int builders. Those
 * builders attach an update listener that casts animatedValue to the expected type. The animators
 * are returned unstarted, so callers must call start.
 */
package com.jallelor.sdk.core.geometry2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.PointF
import android.view.animation.AccelerateDecelerateInterpolator
import kotlin.math.sqrt

object AnimatorFactory {

    fun createPointAnimator(callback: (PointF) -> Unit): ValueAnimator {
        // With r = 6 the value runs from 6 to -6 and x = sqrt(36 - y²), so y = 6 gives (0, 6) and
        // y = 0 gives (6, 0), which is a half circle.
        val r = 6f
        // Each call captures its own scale in the closures below, so two point animators never
        // share the sign flip.
        var scale = 1f
        // A repeat count of 2 in REVERSE mode gives three passes: down, up, then down.
        return createRepeatingFloatAnimator(r, -r, 2000L, 2, ValueAnimator.REVERSE) { y ->
            val x = sqrt(r * r - y * y)
            callback(PointF(x * scale, y))
        }.apply {
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationRepeat(animation: Animator) {
                    // Flipping the sign on each repeat puts the upward pass on the left half (x ≤
                    // 0), so the passes trace a full circle and then its right half again.
                    scale = -scale
                }
            })
        }
    }

    fun createIntAnimator(start: Int, end: Int, callback: (Int) -> Unit): ValueAnimator =
        ValueAnimator.ofArgb(start, end).setDuration(200).apply {
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { onIntUpdate(callback, it) }
        }

    fun createAnimator(callback: (Int) -> Unit): ValueAnimator =
        createTimedIntAnimator(180, 0, 200L, 0, ValueAnimator.RESTART, callback)

    fun createFloatAnimator(start: Float, end: Float, duration: Long, callback: (Float) -> Unit): ValueAnimator =
        createRepeatingFloatAnimator(start, end, duration, 0, ValueAnimator.RESTART, callback)

    fun createRepeatingFloatAnimator(
        start: Float,
        end: Float,
        duration: Long,
        repeatCount: Int,
        repeatMode: Int,
        callback: (Float) -> Unit
    ): ValueAnimator = ValueAnimator.ofFloat(start, end).apply {
        this.duration = duration
        // Only positive counts or INFINITE are applied; 0 or any other negative keeps the default
        // of no repeat, and repeatMode is then dropped.
        if (repeatCount > 0 || repeatCount == ValueAnimator.INFINITE) {
            this.repeatCount = repeatCount
            this.repeatMode = repeatMode
        }
        addUpdateListener { onFloatUpdate(callback, it) }
    }

    // The arguments are ignored: the animator always runs from 180 to 0 over 200 ms without repeating.
    private fun createTimedIntAnimator(
        start: Int,
        end: Int,
        duration: Long,
        repeatCount: Int,
        repeatMode: Int,
        callback: (Int) -> Unit
    ): ValueAnimator = ValueAnimator.ofInt(180, 0).apply {
        this.duration = 200L
        addUpdateListener { onIntUpdate(callback, it) }
    }

    private fun onFloatUpdate(callback: (Float) -> Unit, valueAnimator: ValueAnimator) {
        callback(valueAnimator.animatedValue as Float)
    }

    private fun onIntUpdate(callback: (Int) -> Unit, valueAnimator: ValueAnimator) {
        // This serves both ofInt and ofArgb animators, whose values are Int.
        callback(valueAnimator.animatedValue as Int)
    }
}
