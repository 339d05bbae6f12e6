/*
 * Declares a frame sampler and a static helper that calls it with fixed defaults of 10 frames and
 * a 1000 ms timeout, taken from the companion constants.
 */
package com.jallelor.sdk.core.frame

import com.jallelor.sdk.core.camera.FrameMetadata

interface FrameProcessor {
    fun sampleFrame(frameMetadata: FrameMetadata, frameCount: Int, timeoutMillis: Long): Boolean
    object FrameProcessorHelper {
        @JvmStatic
        fun processFrame(frameProcessor: FrameProcessor, frameMetadata: FrameMetadata): Boolean {
            // The Boolean comes straight from the implementation, and the helper adds no handling
            // of its own.
            return frameProcessor.sampleFrame(frameMetadata, FrameProcessor.SAMPLING_NUMBER_OF_FRAMES, FrameProcessor.SAMPLING_TIMEOUT_MS)
        }
    }

    companion object {
        internal const val SAMPLING_NUMBER_OF_FRAMES: Int = 10
        internal const val SAMPLING_TIMEOUT_MS: Long = 1000L
    }
}
