package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.defaults.NfcSessionController2.GpaAction
import com.jallelor.sdk.core.defaults.NfcSessionController2.GpaEvent
import com.jallelor.sdk.core.defaults.NfcSessionController2.GpaState
import com.tinder.StateMachine
import kotlin.jvm.functions.Function2

/**
 * Transition handler for [GpaState.Inactive] + [GpaEvent.Measurement].
 *
 * @property writer Definition scope of the [GpaState.Inactive] state.
 */
internal class TransitionLambda2(
    private val writer: StateMachine.GraphBuilder<GpaState, GpaEvent, GpaAction>.StateDefinitionBuilder<GpaState.Inactive>
) : Function2<GpaState.Inactive, GpaEvent.Measurement, StateMachine.Graph.State.TransitionTo<GpaState, GpaAction>> {

    /**
     * The captured writer is needed because transitionTo is only reachable inside the Inactive
     * state's definition scope.
     */
    override fun invoke(
        state: GpaState.Inactive,
        event: GpaEvent.Measurement
    ): StateMachine.Graph.State.TransitionTo<GpaState, GpaAction> =
        createTransition(state, event)

    /** Stays in the current state and emits a [GpaAction.EntryAction] carrying the event. */
    private fun createTransition(
        state: GpaState.Inactive,
        event: GpaEvent.Measurement
    ): StateMachine.Graph.State.TransitionTo<GpaState, GpaAction> =
        with(writer) {
            // The target is the same state, so the machine stays Inactive and only the action is
            // produced. Every Measurement yields one EntryAction.
            state.transitionTo(state, GpaAction.EntryAction(event))
        }
}
