/*
 * Forwards only true values to the wrapped collector, and calls TextureSurface.sampleMaxMemory()
 * after every value.
 */
package com.jallelor.sdk.core.extends_

import kotlinx.coroutines.flow.FlowCollector

class NfcFilteringCollector(
    private val upstream: FlowCollector<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Only `true` values are passed on downstream.
        if (value) {
            upstream.emit(value)
        }
        // Sits outside the check, so it also runs for dropped false values.
        TextureSurface.sampleMaxMemory()
    }
}
