package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.core.crypto2.SessionParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow of converted values.
 *
 * Converts each [SessionParams] of the upstream flow and emits it as an [JalleLor.State].
 *
 * @property upstream The source flow of [SessionParams].
 */
class ConvertedFlow(
    private val upstream: Flow<SessionParams>
) : Flow<JalleLor.State?> {
    /**
     * Each collect starts a new upstream collection. Every upstream value yields exactly one
     * emission, possibly null.
     */
    override suspend fun collect(collector: FlowCollector<JalleLor.State?>) {
        upstream.collect(
            ConvertingCollector(
                collector = collector
            )
        )
    }
}
