/*
 * Drops the holder's passport to elevation 0 as soon as the listened animation starts.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class PassportFlipStartListener(private val owner: PassportViewHolder) : AnimatorListenerAdapter() {

  override fun onAnimationStart(animation: Animator) {
    owner.passport.elevation = 0f
  }
}
