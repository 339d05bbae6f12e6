package com.jallelor.sdk.core.defaults

import kotlinx.coroutines.CoroutineScope as ReadIDViewModel

/**
 * A coroutine that emits a single float value to the controller's frame source.
 */
internal class FloatEmitter(
    private val controller: NfcReadController,
    private val value: Float
) : suspend (ReadIDViewModel) -> Unit {

    override suspend fun invoke(model: ReadIDViewModel) {
        controller.scaleValue.emit(value)
    }
}
