/*
 * Keeps only the upstream session parameters that belong to owner, by wrapping each downstream
 * collector in a FilteringCollector.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.crypto2.SessionParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlow(
    private val upstream: Flow<SessionParams>,
    private val owner: SessionImpl
) : Flow<SessionParams> {
    override suspend fun collect(collector: FlowCollector<SessionParams>) {
        // Each collect call starts a fresh upstream collection, and nothing is buffered between
        // collections.
        upstream.collect(
            FilteringCollector(
                collector = collector,
                owner = owner
            )
        )
    }
}
