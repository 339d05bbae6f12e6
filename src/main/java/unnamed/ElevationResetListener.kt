/*
 * Animator listener that drops the owner page's closedPassport to zero elevation each time the
 * watched animation starts.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class ElevationResetListener(private val owner: CoverRemovalPage) :
    AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        owner.closedPassport.setElevation(0f)
    }

}
