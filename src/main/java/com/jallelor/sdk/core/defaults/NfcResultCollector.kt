package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.camera.Orientation2
import kotlinx.coroutines.flow.FlowCollector
import java.util.Random

class NfcResultCollector(flowCollector: FlowCollector<Orientation2?>) : FlowCollector<Orientation2?> {
    private val self = flowCollector

    override suspend fun emit(value: Orientation2?) {
        // Null values and portrait values are both dropped without emitting anything.
        if (value == null) {
            return
        }

        // Only non-portrait orientations are passed on.
        if (!value.isPortrait()) {
            self.emit(value)
            return
        }

    }

    companion object {
        @JvmStatic
        fun nextSeed(): Int = sampleRandom()

        @JvmField
        var callCount = 0
        @JvmField
        var cachedRandom: Int = 0

        // Draws a new random value only once every 6785575 calls, otherwise returns the cached one.
        @JvmStatic
        fun sampleRandom(): Int {
            // The first call (callCount = 0) draws; calls 1 to 6785574 reuse it, and call 6785575 draws
            // again.
            val count = callCount;
            callCount = callCount + 1;
            when {
                count%6785575 != 0 ->  {
                    return cachedRandom

                }
                else -> {
                    // The result lies in 0 until 440249443, with the upper bound excluded.
                    cachedRandom =  Random().nextInt(440249443)
                    return cachedRandom
                }
            }
        }
    }
}
