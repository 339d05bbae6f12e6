/*
 * Drives an oval that grows over time and passes its size and position to a shader as uniforms. A
 * caller starts it with setRunning(true), calls tick() each frame and calls setStep to upload the
 * values; setSize supplies the surface dimensions the geometry is computed from. tick turns the
 * seconds since the first tick after a start, capped at 0.5, into velocity, and each change of
 * velocity recomputes the relative width (damping plus velocity), the pixel size and the
 * normalized offset.
 */
package com.jallelor.sdk.core.shader2

import android.util.Size
import kotlin.math.min

internal class HovalAnimation : GlUniformBase() {
    @JvmField
    var running = false
    private var relativeWidth = 0f
    private var velocity = 0f
    private var damping = 0.9f
    @JvmField
    var startTime = 1L
    private var lastUpdateTime = 0L
    private var elapsed = 0.0f
    fun setRunning(running: Boolean) = updateRunning(running)
    fun isRunning() = running

    private var hovalSize = floatArrayOf(0f, 0f)
    private var hovalOffset = floatArrayOf(0f, 0f)
    private var width: Int = 0
    private var height: Int = 0
    fun setSize(width:Int, height:Int) {
        this.width = width
        this.height = height
        // NaN never equals any value, so the early return in updateHovalSize is skipped and the
        // geometry is rebuilt for the new size.
        relativeWidth = Float.NaN
        updateHovalSize()
    }

    private fun getHalfTime() = min(elapsed, MAX_HALF_TIME)
    private fun updateVelocity() = getHalfTime().let { if (velocity != it) { velocity = it; updateHovalSize() } }
    fun setDamping(damping: Float) { this.damping = damping }

    private fun updateRunning(isRunning: Boolean) {
        // Timing resets only when it goes from stopped to running; stopping leaves elapsed
        // unchanged, so the oval keeps its last size.
        if (!running && isRunning) {
            startTime = System.currentTimeMillis()
            lastUpdateTime = 0L
            elapsed = 0f
        }

        running = isRunning
    }

    fun tick() {
        updateCurrentTime()
        updateVelocity()
    }

    private fun updateCurrentTime() {
        if (running) {
            val currentTime = System.currentTimeMillis()
            val duration: Float = ((currentTime - startTime).toFloat() / 1000)
            // The first tick after a start pins lastUpdateTime, so elapsed becomes the seconds
            // since that tick rather than since startTime.
            if (lastUpdateTime == 0L) {
                lastUpdateTime = currentTime
            }
            elapsed = duration - (lastUpdateTime - startTime).toFloat() / 1000
        }
    }

    fun setStep(progressLocation: Int) {
        setHovalUniformLocation(progressLocation)
    }

    private fun setHovalUniformLocation(progressLocation: Int) {
        val hovalSizeLocation = getUniformLocation(progressLocation, UNIFORM_HOVAL_SIZE)
        setUniform2fv(hovalSizeLocation, hovalSize[0], hovalSize[1])

        val hovalOffsetLocation = getUniformLocation(progressLocation, UNIFORM_HOVAL_OFFSET)
        setUniform2fv(hovalOffsetLocation, hovalOffset[0], hovalOffset[1])

        setUniform1f(getUniformLocation(progressLocation, UNIFORM_RELATIVE_WIDTH), relativeWidth)
        // The duration uniform is always the constant, not the measured time.
        setUniform1f(getUniformLocation(progressLocation, UNIFORM_ANIMATION_TIME), FULL_TIME)
    }

    private fun updateHovalSize() {
        val current = damping + velocity;

        // With the default damping of 0.9, the width goes from 0.9 up to 1.4; setDamping takes
        // effect only at the next velocity change.
        if (current == relativeWidth) return

        relativeWidth = current
        val size = Size(width, height)

        val ratio = size.width / size.height.toFloat()

        // Example for 1000x2000 at 0.9: the size is 900x1200, the x offset is (500-450)/1000 =
        // 0.05 and the y offset is (1000-600)/2000 = 0.2, which centres the oval.
        if (ratio <= 1f) {
            hovalSize[0] = size.width * relativeWidth
            hovalSize[1] = hovalSize[0] / HOVAL_RATIO
        } else {
            hovalSize[1] = size.height * relativeWidth
            hovalSize[0] = HOVAL_RATIO * hovalSize[1]
        }

        val yOffset = (size.height / 2f - hovalSize[1] / 2f) / size.height
        val xOffset = (size.width / 2f - hovalSize[0] / 2f) / size.width
        hovalOffset[0] = xOffset
        hovalOffset[1] = yOffset
    }

    companion object {
        private const val UNIFORM_HOVAL_SIZE = "hovalSize"
        private const val UNIFORM_HOVAL_OFFSET = "hovalOffset"
        private const val UNIFORM_ANIMATION_TIME = "animationDuration"
        private const val UNIFORM_RELATIVE_WIDTH = "hovalRelativeWidth"
        private const val FULL_TIME = 0.6f
        private const val MAX_HALF_TIME = 0.5f
        private const val HOVAL_RATIO = 0.75f
    }
}
