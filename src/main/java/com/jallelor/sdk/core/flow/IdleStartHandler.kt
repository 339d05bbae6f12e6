/*
 * Builds the ByteState transition for a Canceled event and forwards the event's payload into the
 * side effect, so observers of the transition receive it.
 */
package com.jallelor.sdk.core.flow

import com.tinder.StateMachine

/** On a Canceled event, moves a ByteState to IntState with a CharState side effect. */
internal class IdleStartHandler(
    private val writer: StateMachine.GraphBuilder<OverlayView.State, OverlayView.Canceler, OverlayView.State2>.StateBuilder<OverlayView.State.ByteState>,
) : (OverlayView.State.ByteState, OverlayView.Canceler.Canceled) -> StateMachine.Graph.State.TransitionTo<
        OverlayView.State,
        OverlayView.State2,
        >
{
    override fun invoke(
        byteState: OverlayView.State.ByteState,
        canceled: OverlayView.Canceler.Canceled,
    ): StateMachine.Graph.State.TransitionTo<OverlayView.State, OverlayView.State2> =
        with(writer) {
            // Copies canceled.canceler into CharState when the transition fires; the builder
            // receiver is required because transitionTo is declared on it.
            byteState.transitionTo(OverlayView.State.IntState, OverlayView.State2.CharState(canceled.canceler))
        }
}
