/*
 * On every layout change of the view it is registered on, passes that view's current width and
 * height to each AnimatableObject child of the owner's container.
 */
package unnamed

import android.view.View
import androidx.core.view.children
import com.pelmelin.core.animations.AnimatableObject

class CanvasSizeListener(private val owner: AnimationScreenBase) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        owner.binding.animationContainer.children
            .filterIsInstance<AnimatableObject>()
            .forEach {
                // The new size is read from the view itself, not from the old or new bounds
                // arguments.
                it.setInstructionCanvasSize(
                    view.width,
                    view.height
                )
            }
    }
}
