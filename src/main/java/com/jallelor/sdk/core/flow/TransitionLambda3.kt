/*
 * Transition handler that the state-machine graph builder calls with the current active state and
 * a loading event. It creates its result inside the scope of the definition builder passed to its
 * constructor.
 */
package com.jallelor.sdk.core.flow

import com.jallelor.sdk.core.flow.AbortFlow.Canceler
import com.jallelor.sdk.core.flow.AbortFlow.SideEffect
import com.jallelor.sdk.core.flow.AbortFlow.State
import com.tinder.StateMachine
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Loading moves the active state to the pending state with an idle side effect.
internal class TransitionLambda3 (
    private val transitionWriter: StateMachine.GraphBuilder<State, Canceler, SideEffect>.StateDefinitionBuilder<State.Active>
) : Lambda<StateMachine.Graph.State.TransitionTo<State, SideEffect>>(2),
    Function2<State.Active, Canceler.Loading, StateMachine.Graph.State.TransitionTo<State, SideEffect>> {
    /**
     * The event parameter is never read, so only the event's type selects this handler. Every
     * loading event produces the same transition and side effect.
     */
    override fun invoke(
        forState: State.Active,
        it: Canceler.Loading
    ): StateMachine.Graph.State.TransitionTo<State, SideEffect> =
        with(transitionWriter) { forState.transitionTo(State.Pending, SideEffect.Idle) }
}
