package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.core.crypto2.SessionParams
import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector that converts [SessionParams] to [JalleLor.State].
 *
 * Collects values from a source flow and emits them to a downstream collector after converting them.
 *
 * @property collector The downstream collector that receives the converted values.
 */
class ConvertingCollector(
    private val collector: FlowCollector<JalleLor.State?>
) : FlowCollector<SessionParams> {
    /**
     * Unlike the filtering collectors, every value is forwarded. A null result is emitted rather
     * than skipped.
     */
    override suspend fun emit(value: SessionParams) {
        val args = arrayOf<Any?>(value)
        val key = DispatchKeys.nextKey()
        val key1 = DispatchKeys.nextKey()
        val key2 = DispatchKeys.nextKey()
        // Four keys are used per value: key, key1, key2, then the first argument. key2 is passed
        // ahead of key1.
        val converted = SessionParams.dispatch(
            DispatchKeys.nextKey(), args, key, key2, -1591724888, 1591724890, key1
        ) as JalleLor.State?
        collector.emit(converted)
    }
}
