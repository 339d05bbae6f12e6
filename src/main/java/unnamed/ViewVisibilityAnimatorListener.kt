package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Shows the device's reveal bars (the growing bar and the dim bar under it) when the reveal
 * starts; reset hides them again.
 */
class ViewVisibilityAnimatorListener(private val view: NfcDeviceView) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        view.scaleView.visibility = View.VISIBLE
        view.dimView.visibility = View.VISIBLE
    }
}
