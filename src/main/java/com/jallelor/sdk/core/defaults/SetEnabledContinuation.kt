/*
 * Holds an enabled flag as a suspend function on a CoroutineScope; each call emits that flag,
 * boxed as a BooleanWrapper, into the controller's nfcConfig.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.frame.ValueWrapper
import kotlinx.coroutines.CoroutineScope

internal class SetEnabledContinuation(
    private val nfcController: NfcReadController,
    private val enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(model: CoroutineScope) {
        nfcController.nfcConfig.emit(ValueWrapper.BooleanWrapper(enabled))
    }

}
