/*
 * Passes a value downstream only when its resolved session equals owner; nothing is kept between
 * emits.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.core.crypto2.SessionParams
import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector(
    private val collector: FlowCollector<SessionParams>,
    private val owner: SessionImpl
) : FlowCollector<SessionParams> {

    override suspend fun emit(value: SessionParams) {
        val args = arrayOf<Any?>(value)
        // These keys are drawn in this order but passed as key, key2, key1; moving these calls
        // changes which key each parameter gets.
        val key = DispatchKeys.nextKey()
        val key1 = DispatchKeys.nextKey()
        val key2 = DispatchKeys.nextKey()
        // Resolves the session these parameters belong to; only values of [owner] are passed on
        val session = SessionParams.dispatch(
            DispatchKeys.nextKey(), args, key, key2, 877984018, -877984014, key1
        ) as JalleLor.Session?
        if (session == owner) {
            // A null result never equals owner, so the value is dropped.
            collector.emit(value)
        }
    }
}
