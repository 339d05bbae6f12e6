package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.frame.ValueEvent
import kotlinx.coroutines.CoroutineScope as ReadIDViewModel

/**
 * Emits the enabled flag fixed at construction; the received model is ignored.
 */
private class SetEnabledContinuation(
    private val nfcController: NfcReadController,
    private val enabled: Boolean,
) : suspend (ReadIDViewModel) -> Unit {

    override suspend fun invoke(model: ReadIDViewModel) {
        nfcController.errorHandler.emit(ValueEvent.BooleanWrapper(enabled))
    }

}
