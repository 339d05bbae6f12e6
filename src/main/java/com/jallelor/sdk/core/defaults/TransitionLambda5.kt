package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.defaults.NfcSessionController2.GpaAction
import com.jallelor.sdk.core.defaults.NfcSessionController2.GpaEvent
import com.jallelor.sdk.core.defaults.NfcSessionController2.GpaState
import com.tinder.StateMachine
import kotlin.jvm.functions.Function2

/**
 * Transition handler for [GpaState.Inactive] + [GpaEvent.Started].
 *
 * @property writer Definition scope of the [GpaState.Inactive] state.
 */
internal class TransitionLambda5(
    private val writer: StateMachine.GraphBuilder<GpaState, GpaEvent, GpaAction>.StateDefinitionBuilder<GpaState.Inactive>
) : Function2<GpaState.Inactive, GpaEvent.Started, StateMachine.Graph.State.TransitionTo<GpaState, GpaAction>> {

    /**
     * The target is again the incoming state, so Started never moves the machine out of Inactive.
     */
    override fun invoke(
        state: GpaState.Inactive,
        event: GpaEvent.Started
    ): StateMachine.Graph.State.TransitionTo<GpaState, GpaAction> =
        createIntentTransition(state, event)

    /** Stays in the current state and emits a [GpaAction.Completed] carrying the event's payload. */
    private fun createIntentTransition(
        state: GpaState.Inactive,
        event: GpaEvent.Started
    ): StateMachine.Graph.State.TransitionTo<GpaState, GpaAction> =
        with(writer) {
            // Only the payload is forwarded, not the Started event itself, so Completed handlers
            // see no other fields of the event.
            state.transitionTo(state, GpaAction.Completed(event.payload))
        }
}
