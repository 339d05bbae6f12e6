package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.api.exception.CameraException as INotificationSideChannel
import com.jallelor.sdk.core.frame.BufferSource
import com.jallelor.sdk.core.frame.Outcome2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Routes each BufferSource event to one action: failures reach errorSource, and every other event
 * drives captureSession.
 */
class NfcEventCollector(
    private val owner: NfcReadController
) : FlowCollector<BufferSource> {
    override suspend fun emit(value: BufferSource) {
        when (val event = value) {
            is BufferSource.Failure2 -> owner.errorSource.emit(
                Outcome2.Failure(
                    INotificationSideChannel(
                        owner.appContext,
                        event.cause
                    )
                )
            )

            is BufferSource.Closed -> owner.captureSession.stopCapture()
            is BufferSource.Idle -> owner.captureSession.markIdle()
            is BufferSource.Flag -> owner.captureSession.applyFlag(event.isFlagged())
            is BufferSource.Source2 -> owner.captureSession.record(event.sample)
        }
    }
}
