/*
 * Forwards the end of the attached animation to OvalProgressView.onResetAnimationEnd.
 */
package com.jallelor.sdk.core.overlay

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ResetEndListener internal constructor(
    private val helper: OvalProgressView
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        helper.onResetAnimationEnd()
    }
}
