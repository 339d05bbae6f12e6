package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.collection.MotionTypes
import com.jallelor.sdk.core.frame.FrameEvent

/**
 * Forwards each [MotionTypes.CaptureEvent] to the owner's
 * [NfcSessionController2.nfcLocationOneB], wrapped in a [FrameEvent.ProviderWrapper].
 *
 * @param owner The outer [NfcSessionController2] instance.
 */
internal class SessionStateLambda(
    private val owner: NfcSessionController2
) : Function1<MotionTypes.CaptureEvent, Unit> {

    /**
     * Returns Unit, so callers cannot tell whether dispatch succeeded; any exception thrown by
     * dispatch propagates out of invoke.
     */
    override fun invoke(p1: MotionTypes.CaptureEvent) {
        dispatchState(p1)
    }

    /** Wraps the capture event and dispatches it on the calling thread. */
    private fun dispatchState(event: MotionTypes.CaptureEvent) {
        val wrapper = FrameEvent.ProviderWrapper(event)
        // The controller receives the FrameEvent wrapper, never the raw capture event.
        owner.nfcLocationOneB.dispatch(wrapper)
    }
}
