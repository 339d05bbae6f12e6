package com.jallelor.sdk.core.shader2

import android.os.SystemClock
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Holds the inner and outer radius uniforms.
 */
class RadiusLayout : GlUniformBase() {

    // Caches the uptime, refreshing it once every 6375339 calls
    object Clock {
        var tickCounter = 0
        var lastTick = 0

        @JvmStatic
        fun nextTickMillis(): Int {
            // The first call (counter 0) reads the uptime; later calls return the cached value
            // until the counter reaches the next multiple of 6375339.
            val counter = tickCounter++
            if (counter % 6375339 == 0) {
                lastTick = SystemClock.uptimeMillis().toInt()
            }
            return lastTick
        }
    }
    /**
     * Both radii stay 1 until updateRadii runs; a 600x800 viewport gives inner 400 and outer 500.
     */
    var innerRadius: Float = 1f
    var outerRadius: Float = 1f

    /**
     * Calculates inner and outer radii based on viewport dimensions.
     * The outer radius is half the viewport diagonal.
     */
    fun updateRadii(viewportWidth: Int, viewportHeight: Int) {
        // Inner radius is half the width divided by 0.75
        innerRadius = viewportWidth.toFloat() / 0.75f / 2f
        // Outer radius is the diagonal of half width and half height
        outerRadius = sqrt(
            (viewportWidth.toFloat() / 2f).toDouble().pow(2.0) +
                    (viewportHeight.toFloat() / 2f).toDouble().pow(2.0)
        ).toFloat()
    }

    fun applyLayout(program: Int) {
        setUniform1f(getUniformLocation(program, "innerRadius"), innerRadius)
        setUniform1f(getUniformLocation(program, "outerRadius"), outerRadius)
    }
}
