package com.jallelor.sdk.core.defaults

import android.util.Size
import com.jallelor.sdk.core.camera.CameraParams
import com.jallelor.sdk.core.frame.ValueWrapper
import com.jallelor.sdk.core.util.logTag
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend callback on a CoroutineScope: emits the preview size, then the frame source value.
 */
internal class NfcReadContinuation(
    private val nfcController: NfcReadController,
    private val previewSize: Size,
    private val frameSource: CameraParams,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(model: CoroutineScope) {
        model.logTag
        nfcController.previewSize.emit(previewSize)

        // The value is sampled when invoked, not at construction.
        nfcController.nfcConfig.emit(ValueWrapper.FloatWrapper(frameSource.getZoomLevel()))

        // These values are read but not used.
        model.logTag
        previewSize.width
        previewSize.height
    }

}
