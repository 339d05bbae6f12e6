/*
 * Builds the DoState transition for a Canceled event; TransitionRegistrar3 passes an instance to
 * the DoState builder, whose scope supplies transitionTo.
 */
package com.jallelor.sdk.core.flow

import com.tinder.StateMachine

/** On a Canceled event, moves a DoState to IntState with a CanceledState side effect. */
internal class StartEventHandler(
    private val writer: StateMachine.GraphBuilder<OverlayView.State, OverlayView.Canceler, OverlayView.State2>.StateBuilder<OverlayView.State.DoState>,
) : (OverlayView.State.DoState, OverlayView.Canceler.Canceled) -> StateMachine.Graph.State.TransitionTo<
        OverlayView.State,
        OverlayView.State2,
        >
{
    override fun invoke(
        doState: OverlayView.State.DoState,
        canceled: OverlayView.Canceler.Canceled,
    ): StateMachine.Graph.State.TransitionTo<OverlayView.State, OverlayView.State2> =
        with(writer) {
            // Unlike the ByteState handler for the same event, this one wraps the payload in
            // CanceledState rather than CharState.
            doState.transitionTo(OverlayView.State.IntState, OverlayView.State2.CanceledState(canceled.canceler))
        }
}
