package com.jallelor.sdk.core.shader2

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Size
import com.jallelor.sdk.core.geometry2.AspectFit

/**
 * Handles mask image uniforms and animations.
 *
 * Holds the mask image bounds, the animated corner radius and the mask color
 * passed to the shader program.
 */
class ImageMaskAnimator : GlUniformBase() {

    // Image bounds passed to the shader
    private var imageTop: Float = 1f
    private var imageBottom: Float = 0f
    private var imageLeft: Float = 1f
    private var imageRight: Float = 0f

    // Scale factors from aspect ratio calculation
    private var scaleX: Float = 1f
    private var scaleY: Float = 0f

    // Corner radius, animated up to 0.1
    private var cornerRadius: Float = 0f

    // Mask color as RGBA components
    private var maskColorRgba = floatArrayOf(0f, 0f, 0f, 1f)

    /**
     * Applies the mask-related uniforms to the shader program.
     */
    fun applyMaskParams(program: Int) {
        setUniform1f(getUniformLocation(program, "imageTop"), imageTop)
        setUniform1f(getUniformLocation(program, "imageBottom"), imageBottom)
        setUniform1f(getUniformLocation(program, "imageLeft"), imageLeft)
        setUniform1f(getUniformLocation(program, "imageRight"), imageRight)
        setUniform1f(getUniformLocation(program, "cornerRadius"), cornerRadius)
        setUniform4fv(
            getUniformLocation(program, "maskColor"),
            maskColorRgba[0], maskColorRgba[1], maskColorRgba[2], maskColorRgba[3]
        )
    }

    /**
     * Computes the scale factors and the left and right image bounds
     * from the view and image sizes.
     */
    fun setImageBounds(viewWidth: Int, viewHeight: Int, imageWidth: Int, imageHeight: Int) {
        // Top and bottom are left for setOffsets, which reads these scale factors.
        val scale = AspectFit.fitScales(Size(viewWidth, viewHeight), Size(imageWidth, imageHeight))
        val bounds = AspectFit.letterboxOffsets(Size(viewWidth, viewHeight), Size(imageWidth, imageHeight))
        scaleX = scale[0]
        scaleY = scale[1]
        imageLeft = bounds[0]
        imageRight = bounds[1]
    }

    /**
     * Updates the top and bottom image bounds from the given offsets.
     */
    fun setOffsets(top: Float, bottom: Float) {
        val scrolledTop = AspectFit.mixAlpha(scaleX, top, bottom)
        val scrolledBottom = AspectFit.mixAlpha(scaleY, top, bottom)

        this.imageTop = scrolledTop
        this.imageBottom = scrolledBottom

        // Every branch leaves imageTop + imageBottom equal to 1. Example: scrolled top 0.8 and
        // bottom 0.3 reach the third branch, giving top 0.7 and bottom 0.3.
        when {
            // Both ends out of range resets the mask to the full 1 to 0 span.
            scrolledTop >= 1f && scrolledBottom <= 0f -> {
                this.imageTop = 1f
                this.imageBottom = 0f
            }
            scrolledTop >= 1f -> {
                this.imageTop = 1f - scrolledBottom
            }
            !(scrolledBottom <= 0f) && 1f - scrolledTop <= scrolledBottom -> {
                this.imageTop = 1f - scrolledBottom
            }
            else -> {
                this.imageBottom = 1f - scrolledTop
            }
        }
    }

    /**
     * Called by the animator with each corner radius update.
     */
    private fun onCornerAnimationUpdate(animator: ValueAnimator) {
        // The cast holds because the animator is built with ofFloat.
        cornerRadius = animator.animatedValue as Float
    }

    fun setState() {
        // Jumps straight to the animation's end value with no animation.
        cornerRadius = 0.1f
    }

    /**
     * Starts the corner rounding animation from 0.0 to 0.1 on the main looper.
     */
    fun startAnimation() {
        val animator = ValueAnimator.ofFloat(0.00f, 0.10f).apply { duration = 400 }
        animator.addUpdateListener { onCornerAnimationUpdate(it) }
        // ValueAnimator needs a Looper thread, so starting it on the main looper lets this be
        // called from any thread.
        Handler(Looper.getMainLooper()).post { animator.start() }
    }

    fun setMaskColor(argb: Int) {
        // The alpha channel of argb is dropped, so the mask color is always opaque.
        maskColorRgba = floatArrayOf(
            Color.red(argb) / 255f,
            Color.green(argb) / 255f,
            Color.blue(argb) / 255f,
            1f
        )
    }
}
