/*
 * Maps a Success event in SuccessState to a transition whose side effect is a MetadataValue
 * wrapping the value returned by the event's getSuccess().
 */
package com.jallelor.sdk.core.flow

import com.tinder.StateMachine

internal class SuccessTransition(private val transitionWriter: StateMachine.GraphBuilder<ProcessFlow.State, ProcessFlow.Canceler, ProcessFlow.State2>.StateDefinitionBuilder<ProcessFlow.State.SuccessState>) : (ProcessFlow.State.SuccessState, ProcessFlow.Canceler.Success) -> StateMachine.Graph.State.TransitionTo<ProcessFlow.State, ProcessFlow.State2> {
    override fun invoke(state: ProcessFlow.State.SuccessState, success: ProcessFlow.Canceler.Success): StateMachine.Graph.State.TransitionTo<ProcessFlow.State, ProcessFlow.State2> {
        // As in the other transitions, transitionTo is reachable only within the builder scope
        // opened by with(transitionWriter).
        return with(transitionWriter) { state.transitionTo(ProcessFlow.State.FailureState, ProcessFlow.State2.MetadataValue(success.getSuccess())) };
    }
}
