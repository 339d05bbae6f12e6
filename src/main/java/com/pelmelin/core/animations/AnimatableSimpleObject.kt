/*
 * Defines an AnimatableObject variant whose only change is a touch point scale factor of zero, set
 * on construction.
 */
package com.pelmelin.core.animations

import android.content.Context
import android.util.AttributeSet

class AnimatableSimpleObject @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AnimatableObject(context, attrs, defStyleAttr) {

    init {
        // Runs for every constructor overload, because @JvmOverloads routes them all through the
        // primary constructor.
        setTouchPointScaleFactor(0f)
    }
}
