/*
 * Pairs five Canceler event classes with transition objects for the CharState definition; every
 * transition is built from the same definition m that it is attached to.
 */
package com.jallelor.sdk.core.flow

import com.jallelor.sdk.core.flow.AbortFlow.Canceler
import com.jallelor.sdk.core.flow.AbortFlow.State
import com.jallelor.sdk.core.flow.AbortFlow.State2
import com.tinder.StateMachine

// Registers the event transitions of the char state.
internal object CharHandlerLambda : (StateMachine.RemoteActionCompatParcelizer<State, Canceler, State2>.write<State.CharState>) -> Unit {
    override fun invoke(m: StateMachine.RemoteActionCompatParcelizer<State, Canceler, State2>.write<State.CharState>) {
        m.e(StateMachine.INotificationSideChannel.a(Canceler.VoidEvent::class.java), TransitionWithVoid(m))
        m.e(StateMachine.INotificationSideChannel.a(Canceler.ElseEvent::class.java), TransitionWithElse(m))
        // Canceled goes to TransitionFactory and, on the next line, Failure2 goes to
        // TransitionWithInt, so the handler names do not match the event names.
        m.e(StateMachine.INotificationSideChannel.a(Canceler.Canceled::class.java), TransitionFactory(m))
        m.e(StateMachine.INotificationSideChannel.a(Canceler.Failure2::class.java), TransitionWithInt(m))
        m.e(StateMachine.INotificationSideChannel.a(Canceler.CaseEvent::class.java), TransitionWithCase(m))
    }
}
