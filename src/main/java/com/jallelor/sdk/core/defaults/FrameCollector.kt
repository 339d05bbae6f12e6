package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.api.exception.CameraException as INotificationSideChannel
import com.jallelor.sdk.core.camera.FrameMetadata
import com.jallelor.sdk.core.frame.WrapperBase
import com.jallelor.sdk.core.geometry2.Metrics2
import com.jallelor.sdk.core.settings.Stopwatch
import kotlinx.coroutines.CoroutineScope as ReadIDViewModel

/**
 * A coroutine that passes the current frame through to the capture controller and then emits it
 * to the frame callbacks. A missing frame is reported to the failure callbacks instead.
 */
internal class FrameCollector(
    private val frameSource: FrameMetadata?,
    private val controller: NfcReadController
) : suspend (ReadIDViewModel) -> Unit {

    override suspend fun invoke(model: ReadIDViewModel) {
        val frame = frameSource
        if (frame == null) {
            controller.errorCallback.emit(
                WrapperBase.SideChannelWrapper(
                    INotificationSideChannel(controller.appContext, "Frame not available, perhaps corrupt")
                )
            )
            return
        }
        val source = controller
        // The tracker is stopped and ticked before it becomes the only element of the
        // dispatch arguments.
        source.frameTracker.stop()
        source.frameTracker.tick()
        val args = arrayOf<Any?>(source.frameTracker)
        // The nonces are drawn in a fixed order (first, second, third, then a fourth
        // inline) but passed as fourth, third, args, first, second; reordering these lines
        // changes which value lands where.
        val first = NonceSource.nextNonce()
        val second = NonceSource.nextNonce()
        val third = NonceSource.nextNonce()
        val wrapper = Stopwatch.dispatch(
            113537590, -113537588, NonceSource.nextNonce(), third, args, first, second
        ) as Metrics2
        source.captureFlow.prepareFrame(wrapper)
        source.frameCallback.emit(frame)
    }
}
