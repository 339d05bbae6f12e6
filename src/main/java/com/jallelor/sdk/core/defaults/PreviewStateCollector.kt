/*
 * This collector keeps no state of its own: every action goes through the owning
 * NfcReadController, so its effects depend on that controller's errorCallback flow and
 * captureSession.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.api.exception.CameraException
import com.jallelor.sdk.core.frame.Outcome2
import com.jallelor.sdk.core.frame.WrapperBase
import kotlinx.coroutines.flow.FlowCollector

/**
 * Routes each Outcome2 event to one action: failures reach errorCallback, and every other event
 * drives captureSession.
 */
internal class PreviewStateCollector(
    private val owner: NfcReadController
) : FlowCollector<Outcome2> {
    override suspend fun emit(value: Outcome2) {
        // A failure is wrapped twice, first as a CameraException built from appContext and the
        // cause, then as a CameraErrorWrapper, and emitting it suspends until errorCallback
        // returns. A Flag passes its isFlagged() result, and a Source2 passes its source.
        when (val event = value) {
            is Outcome2.Failure2 -> owner.errorCallback.emit(
                WrapperBase.CameraErrorWrapper(
                    CameraException(
                        owner.appContext,
                        event.cause
                    )
                )
            )

            is Outcome2.Closed -> owner.captureSession.stopCapture()
            is Outcome2.Idle -> owner.captureSession.markIdle()
            is Outcome2.Flag -> owner.captureSession.applyFlag(event.isFlagged())
            is Outcome2.Source2 -> owner.captureSession.record(event.source)
        }
    }
}
