/*
 * Builds the state machine's transition for a Started event that arrives while the machine is
 * Active. A call to invoke goes through newTransition to buildTransition. buildTransition wraps
 * the event's payload in a LongAction and hands it, with the current state, to write.e.
 */
package com.jallelor.sdk.core.defaults

import com.tinder.StateMachine

internal class FallbackTransitionLambda(
    private val transitionWriter: StateMachine.RemoteActionCompatParcelizer<NfcSessionController2.GpaState, NfcSessionController2.GpaEvent, NfcSessionController2.GpaAction>.write<NfcSessionController2.GpaState.Active>
) : (NfcSessionController2.GpaState.Active, NfcSessionController2.GpaEvent.Started) -> StateMachine.Graph.State.TransitionTo<NfcSessionController2.GpaState, NfcSessionController2.GpaAction> {

    override fun invoke(
        current: NfcSessionController2.GpaState.Active,
        started: NfcSessionController2.GpaEvent.Started
    ): StateMachine.Graph.State.TransitionTo<NfcSessionController2.GpaState, NfcSessionController2.GpaAction> {
        return newTransition(current, started)
    }

    /**
     * Public pass-through that gives the same result as invoke, so the transition can also be
     * built by a named call.
     */
    fun newTransition(
        state: NfcSessionController2.GpaState.Active,
        event: NfcSessionController2.GpaEvent.Started
    ): StateMachine.Graph.State.TransitionTo<NfcSessionController2.GpaState, NfcSessionController2.GpaAction> {
        return buildTransition(state, event)
    }

    private fun buildTransition(
        state: NfcSessionController2.GpaState.Active,
        event: NfcSessionController2.GpaEvent.Started
    ): StateMachine.Graph.State.TransitionTo<NfcSessionController2.GpaState, NfcSessionController2.GpaAction> {
        // The payload is taken unchanged from the Started event. The Active state goes to write.e
        // twice, first and second, alongside the new action.
        val action = NfcSessionController2.GpaAction.LongAction(event.getPayload())
        // Stays in the current state and emits the action.
        return StateMachine.RemoteActionCompatParcelizer.write.e(state, state, action)
    }
}
