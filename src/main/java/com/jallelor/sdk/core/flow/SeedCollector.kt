/*
 * Turns camera-error wrappers from a flow into Failure transitions on the owning AbstractFlow's
 * state machine and ignores every other WrapperBase. Each emit runs a RectCalculator dispatch on
 * the scope and steps two companion counters, throwing NullPointerException when the final one is
 * even. The companion also keeps a process-wide random seed that nextRandomSeed redraws only at
 * fixed call intervals.
 */
package com.jallelor.sdk.core.flow

import com.jallelor.sdk.api.exception.INotificationSideChannel
import com.jallelor.sdk.core.flow.AbstractFlow.InternalCanceler
import com.jallelor.sdk.core.frame.WrapperBase
import com.jallelor.sdk.core.geometry2.RectCalculator
import com.jallelor.sdk.core.values.Descriptor
import com.jallelor.sdk.core.network.model.proto.ClientLuxOuterClass
import java.util.Random
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CoroutineScope

class SeedCollector(
    private val model: CoroutineScope,
    private val owner: AbstractFlow,
) : FlowCollector<WrapperBase> {
    companion object {
        // Counters mixed on every call; an unexpected parity throws.
        private var stateA = 1
        private var stateB = 0

        /**
         * Holds the last drawn value; it is 0 until the first nextRandomSeed call.
         */
        @JvmField
        var seed = 0

        @JvmField
        var seedCounter = 0

        /** Returns the cached seed, drawing a new one once every 6093694 calls. */
        @JvmStatic
        fun nextRandomSeed(): Int {
            // The post-increment tests the old count, so the first call (count 0) draws, then call
            // 6093695, then call 12187389, and so on; each draw uses a new java.util.Random.
            if (seedCounter++ % 6093694 != 0) {
                return seed
            }
            seed = Random().nextInt()
            return seed
        }
    }

    override suspend fun emit(value: WrapperBase) {
        val entry = stateA
        val entryLow = entry and 0xb
        val entryMixed = (entry or 0xb) and entryLow.inv()
        val entryCarry = entryLow shl 1
        // This sets stateB to stateA + 11 modulo 128.
        stateB = ((entryMixed xor entryCarry) + ((entryMixed and entryCarry) shl 1)) % 128
        val modelArgs = arrayOf<Any?>(model)
        val seedA = ClientLuxOuterClass.sampleSeed()
        val seedB = ClientLuxOuterClass.sampleSeed()
        val seedC = ClientLuxOuterClass.sampleSeed()
        val tag = RectCalculator.dispatch(ClientLuxOuterClass.sampleSeed(), seedB, seedA, modelArgs, seedC, -1641347685, 1641347685) as String
        // Only a CameraErrorWrapper moves the state machine. Any other WrapperBase just advances
        // the counters.
        if (value is WrapperBase.CameraErrorWrapper) {
            val machine = AbstractFlow.stateMachineOf(owner)
            val wrapperArgs = arrayOf<Any?>(value)
            val sampleA = Descriptor.sampleFreeMemory()
            val sampleB = Descriptor.sampleFreeMemory()
            val sampleC = Descriptor.sampleFreeMemory()
            machine.transition(
                InternalCanceler.Failure(
                    WrapperBase.CameraErrorWrapper.dispatch(wrapperArgs, Descriptor.sampleFreeMemory(), sampleA, sampleC, -1925750966, 1925750968, sampleB) as INotificationSideChannel
                )
            )
            val branch = stateB
            val branchLow = branch and 0x7d
            stateA = ((((branch xor 0x7d) or branchLow) shl 1) - ((branch or 0x7d) and branchLow.inv())) % 128
        }
        val exit = stateB
        val exitLow = exit and 0x3b
        val doubled = ((exit xor 0x3b) or exitLow) shl 1
        val negated = -((exit or 0x3b) and exitLow.inv())
        val next = (doubled xor negated) + ((negated and doubled) shl 1)
        // next is stateB + 59, which is the entry stateA + 70. From the initial stateA of 1 it is
        // 71, which is odd, so no throw occurs.
        stateA = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
    }
}
