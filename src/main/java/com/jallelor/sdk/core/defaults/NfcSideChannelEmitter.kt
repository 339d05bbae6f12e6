package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.api.exception.CameraException
import com.jallelor.sdk.core.frame.WrapperBase.CameraErrorWrapper

internal class NfcSideChannelEmitter(
    private val exception: Exception,
    private val device: NfcReadController,
) {
    /**
     * Emit the exception to wrapper channel.
     * An exception that is not already an [CameraException] is wrapped in one first.
     */
    suspend fun emitSideChannel() {
        if (exception !is CameraException) {
            // The wrapper is built with the controller's app context plus the original exception.
            device.errorCallback.emit(CameraErrorWrapper(CameraException(device.appContext, exception)))
        } else {
            // Already the side-channel type, so it is emitted unchanged instead of being wrapped a
            // second time.
            device.errorCallback.emit(CameraErrorWrapper(exception))
        }
    }
}
