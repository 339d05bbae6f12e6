package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.api.exception.CameraException as INotificationSideChannel
import com.jallelor.sdk.core.frame.Outcome2 as BufferSource
import com.jallelor.sdk.core.frame.WrapperBase
import kotlinx.coroutines.flow.FlowCollector

/**
 * Routes each BufferSource event to one action: failures reach errorCallback, and every other event
 * drives captureSession.
 */
internal class PreviewStateCollector(
    private val owner: NfcReadController
) : FlowCollector<BufferSource> {
    override suspend fun emit(value: BufferSource) {
        when (val event = value) {
            is BufferSource.Failure2 -> owner.errorCallback.emit(
                WrapperBase.CameraErrorWrapper(
                    INotificationSideChannel(
                        owner.appContext,
                        event.cause
                    )
                )
            )

            is BufferSource.Closed -> owner.captureSession.stopCapture()
            is BufferSource.Idle -> owner.captureSession.markIdle()
            is BufferSource.Flag -> owner.captureSession.applyFlag(event.isFlagged())
            is BufferSource.Source2 -> owner.captureSession.record(event.source)
        }
    }
}
