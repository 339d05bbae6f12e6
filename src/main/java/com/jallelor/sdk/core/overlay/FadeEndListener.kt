/*
 * When the animation ends, it resets the fade controller and then runs the given action.
 */
package com.jallelor.sdk.core.overlay

import android.animation.Animator

class FadeEndListener internal constructor(
    private val callbackHolder: OvalProgressView.FadeController,
    private val endAction: Runnable
) : AnimationListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // The reset comes first, so endAction sees the fade state already cleared.
        callbackHolder.resetFadeState()
        endAction.run()
    }
}
