package com.jallelor.sdk.core.defaults

import android.util.Size
import com.jallelor.sdk.core.camera.CameraParams
import com.jallelor.sdk.core.frame.ValueEvent
import com.jallelor.sdk.core.util.Tags
import kotlinx.coroutines.CoroutineScope as ReadIDViewModel

/**
 * Suspend callback on a ReadIDViewModel: emits the preview size, then the frame source value.
 */
private class NfcReadContinuation(
    private val nfcController: NfcReadController,
    private val previewSize: Size,
    private val frameSource: CameraParams,
) : suspend (ReadIDViewModel) -> Unit {

    override suspend fun invoke(model: ReadIDViewModel) {
        Tags.tagOf(model)
        nfcController.scaleSource.emit(previewSize)

        // The value is sampled when invoked, not at construction.
        nfcController.errorHandler.emit(ValueEvent.FloatWrapper(frameSource.currentValue()))

        // These values are read but not used.
        Tags.tagOf(model)
        previewSize.width
        previewSize.height
    }

}
