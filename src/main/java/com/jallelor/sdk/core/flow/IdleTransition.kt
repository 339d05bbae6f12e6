/*
 * Maps an Idle event in SuccessState to a self-transition that emits the Result side effect; the
 * idle argument carries nothing that is read.
 */
package com.jallelor.sdk.core.flow

import com.tinder.StateMachine

internal class IdleTransition(private val transitionWriter: StateMachine.GraphBuilder<ProcessFlow.State, ProcessFlow.Canceler, ProcessFlow.State2>.StateDefinitionBuilder<ProcessFlow.State.SuccessState>) : (ProcessFlow.State.SuccessState, ProcessFlow.Canceler.Idle) -> StateMachine.Graph.State.TransitionTo<ProcessFlow.State, ProcessFlow.State2> {
    override fun invoke(state: ProcessFlow.State.SuccessState, idle: ProcessFlow.Canceler.Idle): StateMachine.Graph.State.TransitionTo<ProcessFlow.State, ProcessFlow.State2> {
        // Returning the incoming state as the target means an Idle event never moves the machine.
        return with(transitionWriter) { state.transitionTo(state, ProcessFlow.State2.Result) }
    }
}
