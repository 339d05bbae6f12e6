package unnamed

import android.animation.AnimatorSet
import android.provider.Settings
import android.view.View
import androidx.core.view.children
import com.pelmelin.core.animations.AnimatableObject
import com.pelmelin.core.animations.InstructionView
import com.pelmelin.core.viewmodels.AnimationViewData

/**
 * Starts an instruction view's animation deferred by InstructionView.start() until the view has
 * been laid out, in the same steps as start() itself.
 */
class InstructionAnimationStarter<T : AnimationViewData>(
    private val view: InstructionView<T>,
    private val animationViewData: T
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Runs once: later layouts do not start the animation again.
        v.removeOnLayoutChangeListener(this)
        view.stop()
        view.binding.animationContainer.children
            .filterIsInstance<AnimatableObject>()
            .forEach { it.reset() }
        val instruction = AnimatorSet()
        instruction.addListener(view)
        view.instruction = instruction
        view.createAnimation(instruction, animationViewData)
        val durationScale = Settings.Global.getFloat(
            view.context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, -1f
        )
        // -1 means the setting is absent; a scale of 0 leaves the set built but not started.
        if ((durationScale == -1f || durationScale > 0f) && instruction.childAnimations.isNotEmpty()) {
            instruction.start()
        }
    }
}
