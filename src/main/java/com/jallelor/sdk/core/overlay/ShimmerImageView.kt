/*
 * An image view that sizes itself from the screen width and, while shimmering, paints a moving
 * light band over its image. startShimmer starts a lazily built animator whose updates rebuild the
 * gradient shader and invalidate the view. onDraw draws the band rectangle only while the
 * animating flag is set. The end listener restarts the animator after a delay until stopAnimation
 * clears the flag and cancels it.
 */
package com.jallelor.sdk.core.overlay

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView

class ShimmerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private val paint = Paint()

    @ColorInt
    private val highlightColor = 0xFFFFFFFF.toInt()

    @ColorInt
    private var baseColor = 0xFFCCCCCC.toInt()
    private var animating = false

    init {
        paint.style = Paint.Style.FILL
        paint.color = baseColor
        // Multiplying by grey darkens the image, while the white centre of the band leaves pixels
        // unchanged, so the band reads as a highlight.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
    }

    private val animator by lazy { newAnimator() }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val display = context.resources.displayMetrics
        val displayWidth = display.widthPixels

        val width = (displayWidth / 3)
        // For example, a 1080 px display gives width 360 and height 360 / 2.0208333, which
        // truncates to 178.
        val height = (width / 2.0208333f).toInt()
        setMeasuredDimension(width, height)
        (layoutParams as FrameLayout.LayoutParams).apply {
            bottomMargin = height
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (animating) {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        }
    }

    // Moves the highlight band across the view; position is a fraction of the view width
    private fun updateShader(position: Float) {
        val shaderWidth = width
        val shaderHeight = height
        // With width 360 and position 0.5, the band spans 180 to 252, and CLAMP fills the rest
        // with the base colour.
        val dx = shaderWidth * position
        paint.shader = LinearGradient(
            dx,
            shaderHeight * 0.5f,
            dx + shaderWidth * 0.2f,
            shaderHeight * 0.5f,
            intArrayOf(baseColor, highlightColor, baseColor),
            null,
            Shader.TileMode.CLAMP,
        )
        invalidate()
    }

    private fun newAnimator(): ValueAnimator {
        // The band is 0.2 of the width, so starting at -0.2 and ending at 1.2 moves it fully in
        // from the left and fully out on the right.
        val animator = ValueAnimator.ofFloat(-0.2f, 1.2f)

        animator.setDuration(2000)
        animator.interpolator = AccelerateDecelerateInterpolator()

        animator.addUpdateListener { updateShader(it.animatedValue as Float) }

        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (animating) {
                    // The delay is set only for repeats, so the first run starts at once.
                    animator.startDelay = 2000
                    animator.start()
                }
            }
        })

        return animator
    }

    fun startShimmer() {
        if (animating) return

        animator.start()
        animating = true
    }

    fun stopAnimation() {
        // The flag is cleared before cancel, because cancel triggers onAnimationEnd, which would
        // otherwise restart the animator.
        animating = false
        animator.cancel()
    }
}
