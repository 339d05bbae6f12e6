/*
 * Transition handler that the state-machine graph builder calls with the current active state and
 * a failure event. It has arity two, and it builds its result through the state definition builder
 * it is given at construction.
 */
package com.jallelor.sdk.core.flow

import com.jallelor.sdk.core.flow.AbortFlow.Canceler
import com.jallelor.sdk.core.flow.AbortFlow.SideEffect
import com.jallelor.sdk.core.flow.AbortFlow.State
import com.tinder.StateMachine
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// On a failure the active state moves to the terminated state and reports the error.
internal class TransitionLambda1 (
    private val transitionWriter: StateMachine.GraphBuilder<State, Canceler, SideEffect>.StateDefinitionBuilder<State.Active>
) : Lambda<StateMachine.Graph.State.TransitionTo<State, SideEffect>>(2),
    Function2<State.Active, Canceler.Failure, StateMachine.Graph.State.TransitionTo<State, SideEffect>> {
    /**
     * transitionTo can only be called with the builder as receiver, which is why the body runs
     * inside with(transitionWriter). The event's error is handed unchanged to SideEffect.Error.
     */
    override fun invoke(
        forState: State.Active,
        event: Canceler.Failure
    ): StateMachine.Graph.State.TransitionTo<State, SideEffect> =
        with(transitionWriter) { forState.transitionTo(State.Terminated, SideEffect.Error(event.error)) }
}
