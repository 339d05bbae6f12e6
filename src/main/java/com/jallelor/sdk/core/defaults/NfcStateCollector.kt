/*
 * Hands every NfcReadResult collected from a flow straight to the owner's publishResult, one value
 * per emit call.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.defaults.NfcReadViewModel.NfcReadResult
import kotlinx.coroutines.flow.FlowCollector

class NfcStateCollector(
    private val owner: NfcReadViewModel,
) : FlowCollector<NfcReadResult> {
    override suspend fun emit(value: NfcReadResult) {
        owner.publishResult(value)
    }
}
