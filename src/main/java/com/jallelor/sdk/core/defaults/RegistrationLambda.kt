/*
 * Configures the Inactive state of the controller's state machine by binding the Measurement and
 * Started events to their transition handlers, each of which keeps the machine in Inactive and
 * emits an action built from the event.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.defaults.NfcSessionController2.GpaAction
import com.jallelor.sdk.core.defaults.NfcSessionController2.GpaEvent
import com.jallelor.sdk.core.defaults.NfcSessionController2.GpaState
import com.tinder.StateMachine
import kotlin.Unit
import kotlin.jvm.functions.Function1

/**
 * Transition graph registration lambda for the [GpaState.Inactive] state.
 *
 * Registers handlers for the [GpaEvent.Measurement] and [GpaEvent.Started] events.
 */
internal object RegistrationLambda : Function1<
    StateMachine.GraphBuilder<GpaState, GpaEvent, GpaAction>.StateDefinitionBuilder<GpaState.Inactive>,
    Unit
> {
    // Matcher.any matches every instance of each event class. The same writer is passed to each
    // handler so that it can call transitionTo, which is available only within this builder's
    // scope.
    override fun invoke(
        writer: StateMachine.GraphBuilder<GpaState, GpaEvent, GpaAction>.StateDefinitionBuilder<GpaState.Inactive>
    ) {
        // •• Measurement ••
        writer.on(
            StateMachine.Matcher.any(GpaEvent.Measurement::class.java),
            TransitionLambda2(writer)
        )
        // •• Started ••
        writer.on(
            StateMachine.Matcher.any(GpaEvent.Started::class.java),
            TransitionLambda5(writer)
        )
    }
}
