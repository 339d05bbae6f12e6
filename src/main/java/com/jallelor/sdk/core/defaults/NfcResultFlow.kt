/*
 * Wraps a flow so its collectors only receive non-null, non-portrait orientations, as filtered by
 * NfcResultCollector.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.camera.Orientation2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NfcResultFlow(flow: Flow<Orientation2?>) : Flow<Orientation2?> {
    private val self = flow;

    override suspend fun collect(collector: FlowCollector<Orientation2?>) {
        // Each collect call wraps its collector anew.
        self.collect(NfcResultCollector(collector))
    }
}
