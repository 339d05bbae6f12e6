/*
 * Returns the Metrics2 flow after stepping this class's own counters: savedPhase becomes
 * phaseIndex + 117 and phaseIndex becomes that value + 57, both modulo 128. For example,
 * phaseIndex 1 yields 118 and then 47.
 */
package com.jallelor.sdk.core.capture2

import com.jallelor.sdk.core.geometry2.Metrics2
import com.jallelor.sdk.core.state.FrameFlowProvider
import kotlinx.coroutines.flow.MutableStateFlow

class LocationProvider(private val provider: MutableStateFlow<Metrics2>) : FrameFlowProvider {

    override fun getFrameFlow(): MutableStateFlow<Metrics2> {
        val l1 = phaseIndex
        val l2 = ((l1 and 0x76) + (l1 or 0x76) - 1) % 128
        savedPhase = l2
        val result = this.provider
        val l3 = ((l2 xor 0x39) or (l2 and 0x39)) shl 1
        val l4 = -((l2 and 0x39.inv()) or (l2.inv() and 0x39))
        val l5 = ((l3 and l4) + (l3 or l4)) % 128
        phaseIndex = l5
        return result
    }

    companion object {
        private var phaseIndex = 1
        private var savedPhase = 0
    }
}
