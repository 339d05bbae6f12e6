/*
 * Maps each upstream Int to true when it is positive and forwards that downstream.
 */
package com.jallelor.sdk.core.defaults

import kotlinx.coroutines.flow.FlowCollector

internal class SensorFilterCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Int> {
    override suspend fun emit(it: Int) =
        downstream.emit(it > 0)
}
