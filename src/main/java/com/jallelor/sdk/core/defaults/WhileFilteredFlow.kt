/*
 * Keeps only the upstream session states that belong to owner, by wrapping each downstream
 * collector in a WhileFilteringCollector.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.crypto2.SessionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WhileFilteredFlow(
    private val upstream: Flow<SessionState>,
    private val owner: SessionImpl
) : Flow<SessionState> {
    override suspend fun collect(collector: FlowCollector<SessionState>) {
        // Each collect call builds its own filtering collector, so concurrent collections share
        // only owner.
        upstream.collect(
            WhileFilteringCollector(
                collector = collector,
                owner = owner
            )
        )
    }
}
