/*
 * Groups two timers and a value holder as ServiceHandle properties, plus a static random value
 * that is redrawn only rarely.
 */
package com.jallelor.sdk.core.capture2

import com.jallelor.sdk.core.checkpoint.ElapsedTimer
import com.jallelor.sdk.core.checkpoint.ValueHolder
import com.jallelor.sdk.core.state.ServiceHandle
import java.util.Random

class ProviderSource(
    override val firstProvider: ElapsedTimer,
    override val secondProvider: ElapsedTimer,
    override val byteProvider: ValueHolder
) : ServiceHandle {
    companion object {
        @JvmField
        var randomCounter = 0
        @JvmField
        var lastRandom = 0

        // Draws a new random value on the first call and then once every 9189061 calls.
        @JvmStatic
        fun nextRandom(): Int {
            // The counter is read before it is incremented, so the first call sees zero and draws.
            if ((randomCounter++ % 9189061) == 0)
                // The bound is exclusive, so values fall in 0 until 2058597406.
                lastRandom = Random().nextInt(2058597406)
            return lastRandom
        }
    }

}
