package unnamed

import android.graphics.drawable.Drawable
import com.pelmelin.core.components.CompositeDrawable

/**
 * The state a [CompositeDrawable] shares with the drawables made from it: its layers, bottom first. A copy (made
 * when a CompositeDrawable is mutated) holds the same layers in a list of its own.
 */
internal class DrawableState() : Drawable.ConstantState() {
    val children: MutableList<Drawable> = ArrayList()

    constructor(state: DrawableState) : this() {
        children.addAll(state.children)
    }

    override fun newDrawable(): Drawable = CompositeDrawable(this)

    override fun getChangingConfigurations(): Int = children.fold(0) { configurations, child -> configurations or child.changingConfigurations }
}
