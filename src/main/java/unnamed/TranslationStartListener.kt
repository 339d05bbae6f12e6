package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import com.pelmelin.core.animations.AnimatableObject

class TranslationStartListener(
    private val target: AnimatableObject,
    private val translationXAnimator: ObjectAnimator,
    private val translationYAnimator: ObjectAnimator
) : AnimatorListenerAdapter() {

    /**
     * End values are read when the animation starts, so the latest touch point offset is used;
     * each is negated unless its flip flag is set.
     */
    override fun onAnimationStart(animator: Animator) {
        val x = target.touchPoint.translationX
        val y = target.touchPoint.translationY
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
