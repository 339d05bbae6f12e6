/*
 * Transition handler that the state-machine graph builder calls with the current active state and
 * a fraction event. Like the other handlers, it uses the builder it holds as the scope for
 * creating the transition.
 */
package com.jallelor.sdk.core.flow

import com.jallelor.sdk.core.flow.AbortFlow.Canceler
import com.jallelor.sdk.core.flow.AbortFlow.SideEffect
import com.jallelor.sdk.core.flow.AbortFlow.State
import com.tinder.StateMachine
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// A fraction keeps the active state and passes the value on as a side effect.
internal class TransitionLambda2 (
    private val transitionWriter: StateMachine.GraphBuilder<State, Canceler, SideEffect>.StateDefinitionBuilder<State.Active>
) : Lambda<StateMachine.Graph.State.TransitionTo<State, SideEffect>>(2),
    Function2<State.Active, Canceler.Fraction, StateMachine.Graph.State.TransitionTo<State, SideEffect>> {
    /**
     * Passing forState as the target keeps the machine in the same active state instance. Only the
     * side effect changes, so a fraction of 0.5 yields DoubleValue(0.5) and no state change.
     */
    override fun invoke(
        forState: State.Active,
        event: Canceler.Fraction
    ): StateMachine.Graph.State.TransitionTo<State, SideEffect> =
        with(transitionWriter) { forState.transitionTo(forState, SideEffect.DoubleValue(event.value)) }
}
