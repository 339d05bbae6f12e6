/*
 * Decides whether to keep skipping work during a window whose length shrinks as the frame rate
 * rises. The first check while throttling is active starts the window. Later checks return true
 * until that many milliseconds pass, and reset() starts a new window.
 */
package com.jallelor.sdk.core.geometry2

internal class Throttle(private val threshold: Int, private val count: Int) {

    private val slope = count - threshold
    private var startTime = 0L

    fun check(fps: Double): Boolean {
        if (this.threshold > 0 && count >= this.threshold) {
            // After the window elapses, checks keep returning false until reset() clears
            // startTime.
            return if (startTime != 0L) {
                (System.currentTimeMillis() - startTime) < computeLimit(fps)
            } else {
                // Set start time if throttling is in operation
                startTime = System.currentTimeMillis()
                true
            }
        }
        return false
    }

    // Interpolates linearly from count at LOW_FPS down to threshold at HIGH_FPS
    private fun computeLimit(fps: Double): Int = when {
        // With threshold 100, count 400 and fps 15.5, the limit is 100 + 300 × 0.5 = 250 ms.
        fps <= LOW_FPS -> count
        fps >= HIGH_FPS -> threshold
        else -> (threshold + slope * (1.0 - (fps - LOW_FPS) / (HIGH_FPS - LOW_FPS))).toInt()
    }

    fun reset() {
        startTime = 0L
    }

    companion object {
        private const val LOW_FPS = 6.0
        private const val HIGH_FPS = 25.0
    }
}
