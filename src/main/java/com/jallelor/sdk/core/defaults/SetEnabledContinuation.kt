package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.frame.ValueWrapper
import kotlinx.coroutines.CoroutineScope as ReadIDViewModel

/**
 * Emits the enabled flag fixed at construction; the received model is ignored.
 */
internal class SetEnabledContinuation(
    private val nfcController: NfcReadController,
    private val enabled: Boolean,
) : suspend (ReadIDViewModel) -> Unit {

    override suspend fun invoke(model: ReadIDViewModel) {
        nfcController.nfcConfig.emit(ValueWrapper.BooleanWrapper(enabled))
    }

}
