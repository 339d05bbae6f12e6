/*
 * Wraps a Boolean flow so its collectors receive only true values, in source order.
 */
package com.jallelor.sdk.core.defaults

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that forwards only the `true` values of [source].
 */
class BooleanFilterFlow(
    private val source: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(object : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                // False values are dropped, so a source that never emits true completes without
                // emitting anything downstream.
                if (value) collector.emit(value)
            }
        })
    }
}
