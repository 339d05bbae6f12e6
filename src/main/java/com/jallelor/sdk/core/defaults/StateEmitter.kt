/*
 * Reacts only to FINISHED countdown events by moving the owner's state machine to Idle, and
 * ignores every other kind.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.frame.CountdownEventKinds
import kotlinx.coroutines.flow.FlowCollector

class StateEmitter(private val owner: NfcSessionController2) : FlowCollector<CountdownEventKinds> {
    override suspend fun emit(value: CountdownEventKinds) {
        if (value == CountdownEventKinds.FINISHED) owner.stateMachine.transition(GpaEvent.Idle)
    }
}
