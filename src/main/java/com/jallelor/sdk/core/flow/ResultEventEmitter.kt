/*
 * Maps each collected Outcome3 onto a Canceler that is handed to the owner's state machine.
 * Success becomes Canceled with session.USER, Pending becomes Closed and Failure becomes Failure2
 * carrying the outcome's exception. The collected value must be a non-null Outcome3, or the cast
 * throws before any Canceler is passed on.
 */
package com.jallelor.sdk.core.flow

import com.jallelor.sdk.core.flow.AbortFlow.Canceler
import com.jallelor.sdk.core.frame.Outcome3
import com.jallelor.sdk.core.geometry2.RectCalculator
import com.jallelor.sdk.core.network.model.proto.ClientLuxOuterClass
import kotlinx.coroutines.CoroutineScope
import unnamed.ResumeHandle
import unnamed.ValueCollector

class ResultEventEmitter(private val model: CoroutineScope, private val owner: AbortFlow) : ValueCollector {
    override fun emit(value: Any?, continuation: ResumeHandle): Any? {
        val result = value as Outcome3
        val args = arrayOf<Any?>(model)
        val firstSeed = ClientLuxOuterClass.seed()
        val secondSeed = ClientLuxOuterClass.seed()
        val thirdSeed = ClientLuxOuterClass.seed()
        val token = RectCalculator.dispatchRectOp(ClientLuxOuterClass.seed(), secondSeed, firstSeed, args, thirdSeed, -1641347685, 1641347685) as String
        // If the result of dispatchRectOp is not a String, the cast above throws and none of these
        // branches runs.
        when (result) {
            is Outcome3.Success -> {
                AbortFlow.stateMachineOf(owner).d(Canceler.Canceled(session.USER))
            }
            is Outcome3.Pending -> {
                AbortFlow.stateMachineOf(owner).d(Canceler.Closed)
            }
            is Outcome3.Failure -> {
                AbortFlow.stateMachineOf(owner).d(Canceler.Failure2(result.getException()))
            }
        }
        return Unit
    }
}
