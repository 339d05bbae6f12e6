/*
 * Takes Triples of an optional SurfaceTexture, a SessionConfig and a scale from a flow. A null
 * texture stops the owner. Otherwise capture starts, a ConfigValue of the scale and the config
 * options goes to timeoutSource, and capture then begins with it. The companion getter caches a
 * heap-limit reading.
 */
package com.jallelor.sdk.core.defaults

import android.graphics.SurfaceTexture
import com.jallelor.sdk.core.state2.SessionConfig
import com.jallelor.sdk.core.util.logTag
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CoroutineScope

internal class LocationFlowCollector(
    private val model: CoroutineScope,
    private val owner: NfcReadController
) : FlowCollector<Any?> {

    companion object {
        var maxPoolSize = 0
        var count = 0

        val availableProcessors: Int
            get() {
                // count is read before it is incremented, so reads 0, 7497549, 14995098 and so on
                // refresh the cache, and every other read returns the cached value.
                val shift = count++
                if (shift % 7497549 != 0) return maxPoolSize
                maxPoolSize = Runtime.getRuntime().maxMemory().toInt()
                return maxPoolSize
            }
    }

    override suspend fun emit(value: Any?) {
        val (texture, renderer, scale) = value as Triple<SurfaceTexture?, SessionConfig, Number>
        model.logTag
        if (texture == null) {
            owner.stop()
            return
        }
        model.logTag
        owner.startCapture(texture)
        val samples = ConfigValue(
            scale.toFloat(),
            renderer.options()
        )
        owner.timeoutSource.emit(samples)
        model.logTag
        samples.toDouble()
        owner.beginCaptureWith(texture, samples)
    }
}
