package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Once the open passport's cover is off, lifts the closed passport (the cover) above it, so the
 * cover slides away over the open passport; ElevationResetListener drops it again when the
 * sequence starts over.
 */
internal class CoverOpenListener(private val owner: CoverRemovalPage) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        owner.closedPassport.elevation = owner.openPassport.elevation + 1f
    }
}
