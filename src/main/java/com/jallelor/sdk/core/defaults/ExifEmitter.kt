package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.camera.ExifData
import com.jallelor.sdk.core.frame.ValueWrapper
import kotlinx.coroutines.CoroutineScope as ReadIDViewModel

internal class ExifEmitter(
        private val controller: NfcReadController,
        private val request: ExifData
) : suspend (ReadIDViewModel) -> Unit {

    override suspend fun invoke(model: ReadIDViewModel) {
        // The request is emitted wrapped in ValueWrapper.PayloadWrapper, not as raw ExifData.
        controller.nfcConfig.emit(ValueWrapper.PayloadWrapper(request))
    }
}
