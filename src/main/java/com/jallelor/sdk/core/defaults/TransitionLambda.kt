/*
 * Chooses the transition for an Idle event while the machine is Active. invoke, newTransition and
 * createTransition each forward unchanged to resolveTransition, which reads the owner's capture
 * state. Only when that state is non-null and SessionState.canFinalize returns true does the
 * machine move to Inactive and emit an Idle action. In every other case it falls back to the
 * one-argument write.e call with the current state.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.core.session2.SessionState
import com.tinder.StateMachine

internal class TransitionLambda(
    private val owner: NfcSessionController2,
    private val transitionWriter: StateMachine.RemoteActionCompatParcelizer<NfcSessionController2.GpaState, NfcSessionController2.GpaEvent, NfcSessionController2.GpaAction>.write<NfcSessionController2.GpaState.Active>
) : (NfcSessionController2.GpaState.Active, NfcSessionController2.GpaEvent.Idle) -> StateMachine.Graph.State.TransitionTo<NfcSessionController2.GpaState, NfcSessionController2.GpaAction> {

    override fun invoke(
        current: NfcSessionController2.GpaState.Active,
        evt: NfcSessionController2.GpaEvent.Idle
    ): StateMachine.Graph.State.TransitionTo<NfcSessionController2.GpaState, NfcSessionController2.GpaAction> {
        return newTransition(current, evt)
    }

    /**
     * Public pass-through to createTransition that gives the same result as invoke.
     */
    fun newTransition(
        state: NfcSessionController2.GpaState.Active,
        event: NfcSessionController2.GpaEvent.Idle
    ): StateMachine.Graph.State.TransitionTo<NfcSessionController2.GpaState, NfcSessionController2.GpaAction> {
        return createTransition(state, event)
    }

    private fun createTransition(
        state: NfcSessionController2.GpaState.Active,
        event: NfcSessionController2.GpaEvent.Idle
    ): StateMachine.Graph.State.TransitionTo<NfcSessionController2.GpaState, NfcSessionController2.GpaAction> {
        return resolveTransition(state, event)
    }

    private fun resolveTransition(
        state: NfcSessionController2.GpaState.Active,
        event: NfcSessionController2.GpaEvent.Idle
    ): StateMachine.Graph.State.TransitionTo<NfcSessionController2.GpaState, NfcSessionController2.GpaAction> {
        // Read from the owner on each call, so the decision follows the capture state at the
        // moment the Idle event is handled.
        val captureState = NfcSessionController2.getCaptureState(owner)
        if (captureState != null) {
            // The seeds only select the target of the dispatch.
            val seed = JalleLor.SuccessResult.dispatchSeed()
            val seed1 = JalleLor.SuccessResult.dispatchSeed()
            val seed2 = JalleLor.SuccessResult.dispatchSeed()
            // The capture state is the only array element. The cast to Boolean throws if the call
            // returns anything else, null included.
            val canFinalize = SessionState.canFinalize(
                seed1,
                972923794,
                -972923792,
                JalleLor.SuccessResult.dispatchSeed(),
                seed,
                seed2,
                arrayOf<Any?>(captureState)
            ) as Boolean
            if (canFinalize) {
                // For example, a non-null capture state that canFinalize accepts turns Active into
                // Inactive and emits GpaAction.Idle.
                return StateMachine.RemoteActionCompatParcelizer.write.e(
                    state,
                    NfcSessionController2.GpaState.Inactive,
                    NfcSessionController2.GpaAction.Idle
                )
            }
        }
        // Reached both for a null capture state and for one that canFinalize rejects, so the
        // resulting transition does not tell these two cases apart.
        return StateMachine.RemoteActionCompatParcelizer.write.e(state)
    }
}
