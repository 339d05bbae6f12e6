/*
 * Transition handler that the state-machine graph builder calls with the current active state and
 * a closed event. It creates the transition through the definition builder passed to its
 * constructor.
 */
package com.jallelor.sdk.core.flow

import com.jallelor.sdk.core.flow.AbortFlow.Canceler
import com.jallelor.sdk.core.flow.AbortFlow.SideEffect
import com.jallelor.sdk.core.flow.AbortFlow.State
import com.tinder.StateMachine
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Closing moves the active state to the terminated state as cancelled by the user.
internal class TransitionLambda4 (
    private val transitionWriter: StateMachine.GraphBuilder<State, Canceler, SideEffect>.StateDefinitionBuilder<State.Active>
) : Lambda<StateMachine.Graph.State.TransitionTo<State, SideEffect>>(2),
    Function2<State.Active, Canceler.Closed, StateMachine.Graph.State.TransitionTo<State, SideEffect>> {
    /**
     * The event's contents are not read, and the cancellation reason is always session.USER.
     * with(transitionWriter) supplies the receiver that transitionTo needs.
     */
    override fun invoke(
        forState: State.Active,
        event: Canceler.Closed
    ): StateMachine.Graph.State.TransitionTo<State, SideEffect> =
        with(transitionWriter) { forState.transitionTo(State.Terminated, SideEffect.Canceled(session.USER)) }
}
