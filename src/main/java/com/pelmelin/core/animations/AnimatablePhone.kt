package com.pelmelin.core.animations

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import kotlin.math.abs
import kotlin.math.sin

/**
 * The phone of the instruction animations; the subclasses set its front and back images.
 */
open class AnimatablePhone @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AnimatableObject(context, attrs, defStyleAttr) {

    @DrawableRes
    private var initialFrontImageResource = 0

    override fun setInitialFrontImageResource(@DrawableRes resId: Int) {
        super.setInitialFrontImageResource(resId)
        initialFrontImageResource = resId
    }

    /**
     * Shows the given image on the phone's front when it starts; its duration is the time the
     * image shows before the next step. reset() puts the initial front image back.
     */
    fun replaceFrontImageResource(@DrawableRes resId: Int): Animator =
        ValueAnimator.ofInt(1).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    frontImage.setImageResource(resId)
                }
            })
        }

    /**
     * Turns the phone over around its long axis: the vertical one, or the horizontal one when the
     * phone stands sideways.
     */
    fun flipLongAxis(forward: Boolean): Animator {
        val sideways = abs(sin(Math.toRadians(initialRotation.toDouble()))) > 0.5
        return flip(if (sideways) View.ROTATION_X else View.ROTATION_Y, forward)
    }

    override fun reset() {
        // The initial front comes back first, so that the main image is sized from it.
        if (initialFrontImageResource != 0) {
            frontImage.setImageResource(initialFrontImageResource)
        }
        super.reset()
    }
}
