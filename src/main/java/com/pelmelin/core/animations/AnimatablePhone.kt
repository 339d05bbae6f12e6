package com.pelmelin.core.animations

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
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

    /**
     * Turns the phone over around its long axis: the vertical one, or the horizontal one when the
     * phone stands sideways.
     */
    fun flipLongAxis(forward: Boolean): Animator {
        val sideways = abs(sin(Math.toRadians(initialRotation.toDouble()))) > 0.5
        return flip(if (sideways) View.ROTATION_X else View.ROTATION_Y, forward)
    }
}
