/*
 * Maps a flow of SessionState into a flow of UIState by wrapping the downstream collector, so each
 * upstream value is passed on as its uiState.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.core.crypto2.SessionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UiStateFlow(
    private val upstream: Flow<SessionState>
) : Flow<JalleLor.UIState> {

    override suspend fun collect(collector: FlowCollector<JalleLor.UIState>) {
        // Each call to collect starts a separate upstream collection with a fresh wrapper.
        upstream.collect(StateCollector(collector))
    }

    private class StateCollector(
        private val collector: FlowCollector<JalleLor.UIState>
    ) : FlowCollector<SessionState> {
        override suspend fun emit(value: SessionState) {
            collector.emit(value.uiState)
        }
    }
}
