/*
 * Animator listener that, when an animation starts, loads the two given ObjectAnimators with
 * translations that move targetObject's content view toward sourceObject's touch centre, or
 * halfway there when halfStep is set.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.PointF
import com.pelmelin.core.animations.AnimatableObject

class CenterAlignAnimatorListener(
    private val sourceObject: AnimatableObject,
    private val targetObject: AnimatableObject,
    private val halfStep: Boolean,
    private val animatorX: ObjectAnimator,
    private val animatorY: ObjectAnimator
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        val sourceRECenter = sourceObject.touchCenterCanvasCoord
        val targetRECenter = targetObject.touchCenterCanvasCoord
        val animationVector = PointF(sourceRECenter.x, sourceRECenter.y)
        // The vector is source centre minus target centre: source (100, 40) and target (60, 10)
        // give (40, 30), or (20, 15) with halfStep.
        animationVector.offset(-targetRECenter.x, -targetRECenter.y)
        if (halfStep) {
            animationVector.set(animationVector.x * .5f, animationVector.y * .5f)
        }
        // Both animators run from the view's current translation to that value plus the vector.
        // The values are set at start, not construction, so they use the centres at that moment.
        animatorX.setFloatValues(targetObject.contentView.translationX, targetObject.contentView.translationX + animationVector.x)
        animatorY.setFloatValues(targetObject.contentView.translationY, targetObject.contentView.translationY + animationVector.y)
    }
}
