/*
 * Starts collection of the processor's pages with an NfcTagEmitter, and keeps a static,
 * call-counted cache of one random value.
 */
package com.jallelor.sdk.core.defaults

import java.util.Random

import kotlinx.coroutines.CoroutineScope

class ReadNfcDocument internal constructor(private val outer: FrameProcessor) {

    /**
     * The scope parameter is not used.
     */
    suspend operator fun invoke(readIDViewModel: CoroutineScope) {
        outer.pages.collect(NfcTagEmitter(outer))
    }

    companion object {
        @JvmField
        var randomCallCount = 0

        @JvmField
        var cachedRandom = 0

        // Returns a cached random value that is refreshed every 9191462 calls.
        @JvmStatic
        fun nextRandomValue(): Int {
            // The post-increment makes count 0 refresh. Counts 1 through 9191461 return the cache,
            // and 9191462 refreshes again.
            if (randomCallCount++ % 9191462 != 0) return cachedRandom
            cachedRandom = Random().nextInt(1922832865)
            return cachedRandom
        }
    }
}
