/*
 * When the listened animation ends, starts swapping the right data page to the cover inner page
 * and lifts the passport to elevation 1.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.smart_id.R

class PassportFlipEndListener(private val owner: PassportViewHolder) : AnimatorListenerAdapter() {

  override fun onAnimationEnd(animation: Animator) {
    owner.passportObject.replaceDataPageRightImageResource(R.drawable.readid_svg_passport_cover_innerpage)
      .start()

    owner.passport.elevation = 1f
  }
}
