package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import com.pelmelin.core.animations.AnimatableObject
import kotlin.math.cos
import kotlin.math.sin

class TranslationStartListener(
    private val target: AnimatableObject,
    private val translationXAnimator: ObjectAnimator,
    private val translationYAnimator: ObjectAnimator
) : AnimatorListenerAdapter() {

    /**
     * End values are read when the animation starts, so the latest touch point offset is used,
     * turned with the content's rotation; each is negated unless its flip flag is set.
     */
    override fun onAnimationStart(animator: Animator) {
        val angle = Math.toRadians(target.contentView.rotation.toDouble())
        val x = (target.touchPoint.translationX * cos(angle) - target.touchPoint.translationY * sin(angle)).toFloat()
        val y = (target.touchPoint.translationX * sin(angle) + target.touchPoint.translationY * cos(angle)).toFloat()
        translationXAnimator.setFloatValues(
            target.contentView.translationX,
            if (target.isFlippedVertical.not()) -x else x
        )
        translationYAnimator.setFloatValues(
            target.contentView.translationY,
            if (target.isFlippedHorizontal.not()) -y else y
        )
    }
}
