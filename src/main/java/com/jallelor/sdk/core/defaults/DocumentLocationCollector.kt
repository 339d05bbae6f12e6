/*
 * Publishes a document crop region and follow-up state values to flows owned by the host
 * FrameProcessor. A companion keeps a shared, occasionally refreshed free-memory reading.
 */
package com.jallelor.sdk.core.defaults

import android.graphics.Rect
import android.graphics.RectF
import com.jallelor.sdk.core.frame.CropRect
import com.jallelor.sdk.core.frame.state.ValueSource

class DocumentLocationCollector internal constructor(
    private val host: FrameProcessor,
    private val bounds: Rect,
    private val scaledBounds: RectF
) {
    /**
     * Emits the crop rect first, then Default(false) on the other flow, then Empty on that flow
     * only when the flag flow is enabled.
     */
    suspend fun collectLocation() {
        host.getLocationFlow().emit(CropRect(bounds, scaledBounds))
        host.getOtherFlow().emit(ValueSource.Default(false))
        @Suppress("UseIfInsteadOfWhen")
        when {
            !host.getFlagFlow().isEnabled() -> Unit
            else -> host.getOtherFlow().emit(ValueSource.Empty)
        }
    }

    companion object {
        @JvmField
        var callCounter = 0

        @JvmField
        var cachedFreeMemory = 0

        @JvmStatic
        fun sampleFreeMemory(): Int {
            // Refreshes the cached free-memory value once every 8564930 calls.
            if (callCounter++ % 8564930 == 0) {
                // The first call samples, because the counter is read as 0 before it is
                // incremented.
                cachedFreeMemory = Runtime.getRuntime().freeMemory().toInt()
            }
            return cachedFreeMemory
        }
    }
}
