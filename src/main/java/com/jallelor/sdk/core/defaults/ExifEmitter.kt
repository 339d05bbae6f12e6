package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.camera.ExifData
import com.jallelor.sdk.core.frame.ValueWrapper
import kotlinx.coroutines.CoroutineScope

internal class ExifEmitter(
        private val controller: NfcReadController,
        private val request: ExifData
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(model: CoroutineScope) {
        // The request is emitted wrapped in ValueWrapper.PayloadWrapper, not as raw ExifData.
        controller.nfcConfig.emit(ValueWrapper.PayloadWrapper(request))
    }
}
