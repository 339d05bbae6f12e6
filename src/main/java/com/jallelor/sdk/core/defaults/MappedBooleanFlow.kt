/*
 * Wraps a Boolean flow so that each collection runs the source through a ReflectiveNfcEmitter
 * wrapping the downstream collector.
 */
package com.jallelor.sdk.core.defaults

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedBooleanFlow(private val underlying: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        underlying.collect(ReflectiveNfcEmitter(collector))
    }
}
