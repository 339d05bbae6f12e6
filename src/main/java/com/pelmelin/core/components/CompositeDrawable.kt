/*
 * Stacks the child drawables added through addDrawable and draws them in insertion order, so later
 * ones paint over earlier ones. Bounds, alpha and color filter are pushed down to every child,
 * while alpha and intrinsic size are read back from the first child only.
 */
package com.pelmelin.core.components

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat
import unnamed.DrawableState

/** Draws a stack of [Drawable]s on top of each other.  */
internal class CompositeDrawable internal constructor(
    private var state: DrawableState
) : Drawable() {

    private var mutated: Boolean = false

    constructor() : this(DrawableState())

    private val firstDrawable: Drawable? get() = state.children.firstOrNull()

    /**
     * A null drawable is ignored, so the child list never holds nulls.
     */
    fun addDrawable(drawable: Drawable?) {
        if (drawable != null) {
            state.children.add(drawable)
        }
    }

    override fun draw(canvas: Canvas) {
        state.children.forEach { it.draw(canvas) }
    }

    /**
     * With no children this reports fully opaque 255, and each intrinsic size getter reports -1,
     * which means no intrinsic size.
     */
    override fun getAlpha(): Int = firstDrawable?.let { DrawableCompat.getAlpha(it) } ?: 255

    override fun getConstantState(): ConstantState = state

    override fun getIntrinsicHeight(): Int = firstDrawable?.intrinsicHeight ?: -1

    override fun getIntrinsicWidth(): Int = firstDrawable?.intrinsicWidth ?: -1

    override fun getOpacity(): Int = PixelFormat.UNKNOWN

    override fun mutate(): Drawable {
        // The body runs at most once per instance, and only when the base mutate returns this
        // instance; every child is then mutated as well.
        if (!mutated && super.mutate() === this) {
            state = DrawableState(state)
            state.children.forEach { it.mutate() }
            mutated = true
        }
        return this
    }

    override fun setAlpha(alpha: Int) {
        state.children.forEach { it.alpha = alpha }
    }

    /**
     * Every child gets the same rectangle, so all layers cover the same area.
     */
    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        state.children.forEach { it.setBounds(left, top, right, bottom) }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        state.children.forEach { it.colorFilter = colorFilter }
    }
}
