package com.pelmelin.core.animations

import android.content.Context
import android.util.AttributeSet

/**
 * JvmOverloads generates the constructor overloads Android uses when inflating views from XML.
 */
abstract class AnimatableDocument @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AnimatableObject(context, attrs, defStyleAttr)
