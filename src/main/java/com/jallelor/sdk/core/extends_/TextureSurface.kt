/*
 * Publishes each attached SurfaceTexture to a shared flow and, after running posted work, emits
 * null to clear it; the companion caches the runtime's max heap size.
 */
package com.jallelor.sdk.core.extends_

import android.graphics.SurfaceTexture
import com.jallelor.sdk.core.frame.FrameListener
import kotlinx.coroutines.flow.MutableSharedFlow

class TextureSurface(
        private val textureHolder: MutableSharedFlow<SurfaceTexture?>
) : FrameListener {
    override fun attachTexture(texture: SurfaceTexture) {
        textureHolder.tryEmit(texture)
    }

    override fun post(runnable: Runnable?) {
        runnable?.run()
        // Emitted after the runnable, so collectors see null only once that work has run.
        textureHolder.tryEmit(null)
    }

    companion object {
        @JvmField
        var maxMemory = 0

        @JvmField
        var sampleCount = 0

        // Re-reads the runtime's max heap size only on every 9539223rd call
        @JvmStatic
        fun sampleMaxMemory(): Int {
            // Post-increment tests the old count: count 0 reads the heap, counts 1 to 9539222
            // return the cached value, count 9539223 reads again.
            if (sampleCount++ % 9539223 != 0) return maxMemory
            maxMemory = Runtime.getRuntime().maxMemory().toInt()
            return maxMemory
        }
    }
}
