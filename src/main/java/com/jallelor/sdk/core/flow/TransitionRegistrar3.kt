/*
 * Registers three event matchers on a DoState builder, and each handler it creates holds that same
 * builder. The function type matches a builder-receiver block, so an instance can act as a state's
 * configuration.
 */
package com.jallelor.sdk.core.flow

import com.tinder.StateMachine

/** Registers the DoState transitions for Idle2, Canceled and Failure2 events. */
internal class TransitionRegistrar3 : (StateMachine.GraphBuilder<
        OverlayView.State,
        OverlayView.Canceler,
        OverlayView.State2
        >.StateBuilder<OverlayView.State.DoState>) -> Unit
{
    override fun invoke(
        graph: StateMachine.GraphBuilder<
                OverlayView.State,
                OverlayView.Canceler,
                OverlayView.State2
                >.StateBuilder<OverlayView.State.DoState>,
    ) = registerTransitions(graph)

    companion object {
        // The class holds no state, so one shared instance can serve every graph.
        val instance: TransitionRegistrar3 = TransitionRegistrar3()
    }

    private fun registerTransitions(
        graph: StateMachine.GraphBuilder<
                OverlayView.State,
                OverlayView.Canceler,
                OverlayView.State2
                >.StateBuilder<OverlayView.State.DoState>,
    ) {
        // Matcher.any matches on the event's class alone, whatever its fields hold.
        graph.on(StateMachine.Matcher.any(OverlayView.Canceler.Idle2::class.java), DoNewTransitionBuilder(graph))

        graph.on(StateMachine.Matcher.any(OverlayView.Canceler.Canceled::class.java), StartEventHandler(graph))

        graph.on(StateMachine.Matcher.any(OverlayView.Canceler.Failure2::class.java), DoIntTransitionBuilder(graph))
    }
}
