/*
 * Restarts the host's animation once, on the first layout change of the view it is registered on.
 * It stops the old AnimatorSet, resets each AnimatableObject child of the container, has the host
 * build a new set and starts it unless system animations are off.
 */
package unnamed

import android.animation.AnimatorSet
import android.provider.Settings
import android.view.View
import androidx.core.view.children
import com.pelmelin.core.animations.AnimatableObject

class AnimationRestartListener(
    private val host: AnimationScreenBase,
    private val callback: AnimationCallback
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Removed first, so the listener runs once per registration and later layout passes don't
        // rebuild again.
        view.removeOnLayoutChangeListener(this)
        // Listeners go before cancel, so the old set's cancel and end callbacks don't reach the
        // caller.
        host.animatorSet?.removeAllListeners()
        host.animatorSet?.cancel()
        host.binding.animationContainer.children
            .filterIsInstance<AnimatableObject>()
            .forEach { it.reset() }
        val animSet = AnimatorSet()
        host.animatorSet = animSet
        host.buildAnimation(animSet, callback)
        val animDuration = Settings.Global.getFloat(
            host.context.contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE,
            -1f
        )
        // A missing setting reads as -1 and counts as enabled; a scale of 0 means animations are
        // off, so nothing starts.
        if (animDuration == -1f || animDuration > 0f) {
            if (animSet.childAnimations.isNotEmpty()) {
                animSet.start()
            }
        }
    }
}
