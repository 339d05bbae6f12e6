package com.jallelor.sdk.core.extends_

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that ignores any emitted value and resets the session state.
 */
class NfcFlowCollector(private val owner: ReadIdActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Runs on every emission, true or false, so each value triggers another reset.
        ReadIdActivity.resetState(owner)
    }
}
