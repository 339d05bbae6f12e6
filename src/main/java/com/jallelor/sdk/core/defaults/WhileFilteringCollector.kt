/*
 * Passes a session state downstream only when its resolved session equals owner; other states are
 * dropped and collection goes on.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.core.crypto2.SessionState
import com.jallelor.sdk.core.frame.Wrapper
import kotlinx.coroutines.flow.FlowCollector

class WhileFilteringCollector(
    private val collector: FlowCollector<SessionState>,
    private val owner: SessionImpl
) : FlowCollector<SessionState> {

    override suspend fun emit(value: SessionState) {
        val args = arrayOf<Any?>(value)
        // These keys come from Wrapper.Keys. key1 is drawn before the two inline keys but passed
        // after them, so moving these calls changes which key each parameter gets.
        val key = Wrapper.Keys.nextKey()
        val key1 = Wrapper.Keys.nextKey()
        // Resolves the session this state belongs to; only states of [owner] are passed on
        val session = SessionState.dispatch(
            args, 4667981, key, Wrapper.Keys.nextKey(), Wrapper.Keys.nextKey(), key1, -4667981
        ) as JalleLor.Session?
        if (session == owner) {
            // A null result never equals owner, so the state is dropped.
            collector.emit(value)
        }
    }
}
