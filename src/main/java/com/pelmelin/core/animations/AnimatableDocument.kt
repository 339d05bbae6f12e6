package com.pelmelin.core.animations

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * JvmOverloads generates the constructor overloads Android uses when inflating views from XML.
 */
abstract class AnimatableDocument @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AnimatableObject(context, attrs, defStyleAttr) {

    /**
     * Turns the document over around its vertical axis, left and right swapped.
     */
    fun flipHorizontal(forward: Boolean): Animator = flip(View.ROTATION_Y, forward)
}
