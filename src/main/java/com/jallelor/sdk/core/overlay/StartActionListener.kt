/*
 * When the animation starts, it runs the given action and then sets the view's paint to
 * fill-and-stroke.
 */
package com.jallelor.sdk.core.overlay

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Paint

class StartActionListener internal constructor(
    private val startAction: () -> Unit,
    private val helper: OvalProgressView
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        startAction()
        helper.paint.style = Paint.Style.FILL_AND_STROKE
        // Invalidating the view makes its next draw use the new paint style.
        helper.invalidateView()
    }
}
