/*
 * Presents an Int flow as a Boolean flow by routing each collection through SensorFilterCollector.
 */
package com.jallelor.sdk.core.defaults

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SensorFlowWrapper(private val upstream: Flow<Int>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SensorFilterCollector(collector))
    }
}
