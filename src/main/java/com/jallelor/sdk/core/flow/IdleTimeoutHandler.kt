package com.jallelor.sdk.core.flow

import com.tinder.StateMachine

/** On a Failure2 event, moves a ByteState to IntState with a Failure2 side effect carrying the event's error. */
internal class IdleTimeoutHandler(
    private val writer: StateMachine.GraphBuilder<OverlayView.State, OverlayView.Canceler, OverlayView.State2>.StateBuilder<OverlayView.State.ByteState>,
) : (OverlayView.State.ByteState, OverlayView.Canceler.Failure2) -> StateMachine.Graph.State.TransitionTo<
        OverlayView.State,
        OverlayView.State2,
        >
{
    override fun invoke(
        byteState: OverlayView.State.ByteState,
        failure: OverlayView.Canceler.Failure2,
    ): StateMachine.Graph.State.TransitionTo<OverlayView.State, OverlayView.State2> =
        with(writer) {
            // Only the event's error is carried into the side effect; with(writer) is what brings
            // transitionTo into scope for the state.
            byteState.transitionTo(OverlayView.State.IntState, OverlayView.State2.Failure2(failure.error))
        }
}
