/*
 * Builds the ByteState transition for a Cancelled event as a two-argument function, a shape Kotlin
 * accepts wherever the graph expects a state-receiver lambda.
 */
package com.jallelor.sdk.core.flow

import com.tinder.StateMachine

/** On a Cancelled event, moves a ByteState to NewState with a ByteAction side effect. */
internal class IdleResetHandler(
    private val writer: StateMachine.GraphBuilder<OverlayView.State, OverlayView.Canceler, OverlayView.State2>.StateBuilder<OverlayView.State.ByteState>,
) : (OverlayView.State.ByteState, OverlayView.Canceler.Cancelled) -> StateMachine.Graph.State.TransitionTo<
        OverlayView.State,
        OverlayView.State2,
        >
{
    override fun invoke(
        byteState: OverlayView.State.ByteState,
        cancelled: OverlayView.Canceler.Cancelled,
    ): StateMachine.Graph.State.TransitionTo<OverlayView.State, OverlayView.State2> =
        with(writer) {
            // Runs inside the builder because transitionTo can only be called from its scope; the
            // event's fields are never read.
            byteState.transitionTo(OverlayView.State.NewState, OverlayView.State2.ByteAction)
        }
}
