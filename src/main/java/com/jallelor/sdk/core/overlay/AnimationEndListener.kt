/*
 * Listens for the end of an animation and then clears showSideFlag on the given OvalProgressView.
 */
package com.jallelor.sdk.core.overlay

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndListener internal constructor(
    private val helper: OvalProgressView
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        helper.showSideFlag = false
    }
}
