/*
 * Reports every outcome a flow delivers as a Failure on the owning AbstractFlow's state machine.
 * Each outcome is cast to Outcome.ExceptionOutcome and converted by that class's dispatch into a
 * JalleLorException. Afterwards, a companion counter decides whether emit throws.
 */
package com.jallelor.sdk.core.flow

import com.jallelor.sdk.api.exception.JalleLorException
import com.jallelor.sdk.core.flow.AbstractFlow.InternalCanceler
import com.jallelor.sdk.core.frame.Outcome
import com.jallelor.sdk.core.geometry2.RectCalculator
import com.jallelor.sdk.core.network.model.proto.ClientLuxOuterClass
import com.jallelor.sdk.core.pipeline.ClockSource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CoroutineScope

class OutcomeEmitter(
    private val model: CoroutineScope,
    private val owner: AbstractFlow,
) : FlowCollector<Outcome?> {
    companion object {
        // Counters mixed on every call; an unexpected parity throws.
        private var stateA = 1
        private var stateB = 0
    }

    override suspend fun emit(value: Outcome?) {
        val args = arrayOfNulls<Any>(1)
        val modelArgs = arrayOf<Any?>(model)
        val seedA = ClientLuxOuterClass.sampleSeed()
        val seedB = ClientLuxOuterClass.sampleSeed()
        val seedC = ClientLuxOuterClass.sampleSeed()
        val tag = RectCalculator.dispatch(ClientLuxOuterClass.sampleSeed(), seedB, seedA, modelArgs, seedC, -1641347685, 1641347685) as String
        val machine = AbstractFlow.stateMachineOf(owner)
        // A null or any other Outcome subtype fails this cast and throws before any transition.
        args[0] = value as Outcome.ExceptionOutcome
        val timeA = ClockSource.getStartTime()
        val timeB = ClockSource.getStartTime()
        val timeC = ClockSource.getStartTime()
        // The failure carries the JalleLorException returned by dispatch; any other result type
        // fails the cast.
        machine.transition(
            InternalCanceler.Failure(
                Outcome.ExceptionOutcome.dispatch(1753666560, timeB, args, timeA, ClockSource.getStartTime(), timeC, -1753666560) as JalleLorException
            )
        )
        val counter = stateA
        // next is stateA + 123. This class only reads stateA, so from its initial 1 next is 124,
        // which is even, and no throw occurs.
        val next = (counter and 0x7b) + (counter or 0x7b)
        stateB = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
    }
}
