package com.jallelor.sdk.core.overlay

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlin.jvm.internal.Ref

class AnimatorStartListener internal constructor(
    private val animatorHolder: OvalProgressView.RingPulseController,
    private val flagRef: Ref.read
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        // Any running ring animator is cancelled first; a null one is skipped.
        animatorHolder.ringAnimator?.cancel()
    }

    // On cancel the ring animator is rebuilt from the shared reference and started again.
    override fun onAnimationCancel(animation: Animator) {
        // flagRef.d is read at cancel time, so the rebuilt animator sees later changes to the
        // shared reference.
        animatorHolder.ringAnimator = animatorHolder.createRingAnimator(flagRef.d)
        animatorHolder.ringAnimator?.start()
    }
}
