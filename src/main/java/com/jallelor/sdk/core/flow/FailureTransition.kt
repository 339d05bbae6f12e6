/*
 * Maps a Failure2 event received in SuccessState to a state-machine transition into FailureState,
 * carrying the event's error as an ExceptionValue side effect.
 */
package com.jallelor.sdk.core.flow

import com.tinder.StateMachine

internal class FailureTransition(private val transitionWriter: StateMachine.GraphBuilder<ProcessFlow.State, ProcessFlow.Canceler, ProcessFlow.State2>.StateDefinitionBuilder<ProcessFlow.State.SuccessState>) : (ProcessFlow.State.SuccessState, ProcessFlow.Canceler.Failure2) -> StateMachine.Graph.State.TransitionTo<ProcessFlow.State, ProcessFlow.State2> {
    override fun invoke(state: ProcessFlow.State.SuccessState, failure: ProcessFlow.Canceler.Failure2): StateMachine.Graph.State.TransitionTo<ProcessFlow.State, ProcessFlow.State2> {
        // transitionTo is a member of the builder, so it resolves only inside
        // with(transitionWriter).
        return with(transitionWriter) { state.transitionTo(ProcessFlow.State.FailureState, ProcessFlow.State2.ExceptionValue(failure.getError())) };
    }
}
