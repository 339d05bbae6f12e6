/*
 * Maps a Fraction event in SuccessState to a self-transition: the state stays unchanged and the
 * fraction's value is emitted as a DoubleValue side effect.
 */
package com.jallelor.sdk.core.flow

import com.tinder.StateMachine

internal class FractionTransition(private val transitionWriter: StateMachine.GraphBuilder<ProcessFlow.State, ProcessFlow.Canceler, ProcessFlow.State2>.StateDefinitionBuilder<ProcessFlow.State.SuccessState>) : (ProcessFlow.State.SuccessState, ProcessFlow.Canceler.Fraction) -> StateMachine.Graph.State.TransitionTo<ProcessFlow.State, ProcessFlow.State2> {
    override fun invoke(state: ProcessFlow.State.SuccessState, fraction: ProcessFlow.Canceler.Fraction): StateMachine.Graph.State.TransitionTo<ProcessFlow.State, ProcessFlow.State2> {
        // Targeting the same state instance leaves the machine in SuccessState, so only the side
        // effect carries the new value.
        return with(transitionWriter) { state.transitionTo(state, ProcessFlow.State2.DoubleValue(fraction.getValue())) };
    }
}
