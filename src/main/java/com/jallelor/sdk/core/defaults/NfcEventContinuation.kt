/*
 * Runs one session event as a coroutine body and forwards it to the owning CountdownSession as a
 * sent message, a frame change or a finish call. create builds a fresh instance with the same
 * event and owner but a new completion. The two-argument invoke goes through create before running
 * the body, so each invocation works on its own instance. invokeSuspend runs straight through and
 * returns Unit.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.state.SessionMessage
import com.jallelor.sdk.core.state.ValuePair
import com.jallelor.sdk.core.state.event.SessionEvent
import kotlinx.coroutines.CoroutineScope
import unnamed.logNFCDeviceOrientationOnTagFoundlambda0
import kotlin.coroutines.Continuation

// Turns one session event into the matching message or call on the session.
internal class NfcEventContinuation(
    private val event: SessionEvent?,
    private val owner: CountdownSession,
    completion: Continuation<*>?
) : logNFCDeviceOrientationOnTagFoundlambda0(2, completion as Continuation<Any?>?), Function2<Any?,Any?,Any?> {

    /**
     * The resume value is ignored, and every path ends at the same Unit return.
     */
    override fun invokeSuspend(`$result`: Any?): Any {
        // A null event matches none of the is checks, so nothing is sent or called.
        when(event) {
            is SessionEvent.Notify -> {
                CountdownSession.send(owner, SessionMessage.Update.Notify.INSTANCE)
            }
            is SessionEvent.Values -> {
                // The event's first and second values are packed into a ValuePair inside an
                // Update.Values message.
                CountdownSession.send(
                    owner,
                    SessionMessage.Update.Values(
                        ValuePair(event.first(), event.second())
                    )
                )
            }
            is SessionEvent.SupplementaryFrame -> {
                // Supplementary frames switch the session's frame type instead of sending a
                // message.
                CountdownSession.applyFrame(owner, CountdownSession.FrameType.GPA_SUPPLEMENTARY_FRAME)
            }
            is SessionEvent.Finish -> {
                CountdownSession.finish(owner)
            }
            is SessionEvent.Progress -> {
                val nx = OpaqueValues.next()
                val progress = SessionEvent.Progress.dispatch(
                    OpaqueValues.next(),
                    1282656041,
                    OpaqueValues.next(),
                    nx,
                    OpaqueValues.next(),
                    arrayOf<Any?>(event),
                    -1282656041
                ) as Double?
                if(progress != null) {
                    // The Double is narrowed to Float, so 0.5 is sent as 0.5f; a null progress
                    // sends nothing.
                    CountdownSession.send(owner, SessionMessage.Update.Progress(progress.toFloat()))
                }
            }
        }
        return Unit
    }

    /**
     * The value argument is unused; only the completion differs from this instance.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return NfcEventContinuation(event, owner, completion) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any {
        // Bridges the untyped Function2 entry point to the typed overload by casting both
        // arguments.
        return invoke(p1 as CoroutineScope?, p2 as Continuation<in Unit>)
    }

    private fun invoke(scope: CoroutineScope?, completion: Continuation<in Unit>): Any {
        // Builds a new instance through create and runs its body at once with Unit as the resume
        // value.
        return (create(scope, completion) as NfcEventContinuation).invokeSuspend(Unit)
    }
}
