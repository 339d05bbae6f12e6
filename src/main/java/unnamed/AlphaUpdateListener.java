/*
 * Forwards each animation frame's value to a target's alpha, so a float ValueAnimator drives the
 * target's transparency; the animator must produce Float values or the cast fails.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AlphaTarget target;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.target.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }

    public AlphaUpdateListener(AlphaTarget alphaTarget) {
        this.target = alphaTarget;
    }
}
