package com.jallelor.sdk.core.extends_

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] that passes on only the `true` values emitted by [source].
 */
class NfcBooleanFlow(private val source: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect re-collects source through a fresh wrapper.
        source.collect(NfcFilteringCollector(collector))
    }
}
