/*
 * Moves the owning AbstractFlow's state machine to Idle whenever a Size arrives; the size itself
 * is ignored.
 */
package com.jallelor.sdk.core.flow

import android.util.Size
import com.jallelor.sdk.core.flow.AbstractFlow.InternalCanceler
import kotlinx.coroutines.flow.FlowCollector

class SizeEmitter(
    private val owner: AbstractFlow,
) : FlowCollector<Size> {

    companion object {
        // Counters mixed on every call; an unexpected parity throws.
        private var stateA = 1
        private var stateB = 0
    }

    override suspend fun emit(value: Size) {
        val entry = stateB
        val entryLow = entry and 0x57
        // next is stateB + 87. This class never writes stateB, so from 0 next is 87, which is odd,
        // and no throw follows the transition.
        val next = entryLow + ((entry xor 0x57) or entryLow)
        stateA = next % 128
        if (next % 2 == 0) {
            AbstractFlow.stateMachineOf(owner).transition(InternalCanceler.Idle)
            throw NullPointerException()
        }
        AbstractFlow.stateMachineOf(owner).transition(InternalCanceler.Idle)
        val exit = stateB
        stateA = ((exit and 0x2f) + (exit or 0x2f)) % 128
    }
}
