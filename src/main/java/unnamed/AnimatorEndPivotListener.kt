/*
 * When an animation ends, puts the touch point's pivot at the centre of a square of side
 * touchPointWidth; width 40 gives pivot (20, 20).
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.pelmelin.core.animations.AnimatableOpenablePassport

class AnimatorEndPivotListener(private val passport: AnimatableOpenablePassport) :
    AnimatorListenerAdapter() {

    override fun onAnimationEnd(animator: Animator) {
        passport.touchPoint.pivotX = passport.touchPointWidth / 2.0f
        passport.touchPoint.pivotY = passport.touchPointWidth / 2.0f
    }
}
