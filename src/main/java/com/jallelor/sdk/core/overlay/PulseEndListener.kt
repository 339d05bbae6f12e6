/*
 * Restarts the controller's pulse animator when the attached animation ends, but only if the
 * controller does not report that it is pulsing.
 */
package com.jallelor.sdk.core.overlay

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class PulseEndListener internal constructor(
    private val animatorHolder: OvalProgressView.RingPulseController
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (!animatorHolder.isPulsing) {
            animatorHolder.pulseAnimator.start()
            // The controller is notified only after start() has been called on the pulse animator.
            animatorHolder.onPulseRestarted()
        }
    }
}
