package com.jallelor.sdk.core.defaults

import kotlinx.coroutines.flow.combine
import unnamed.FlowWrappers
import unnamed.transformed

internal class NfcFlowContinuation(private val owner: CaptureSession) {
    // Combines the owner's three flows and hands every combined value to the document collector.
    suspend fun collectNfcFlows() {
        // Nothing reaches the collector until all three flows have emitted once; afterwards each
        // emission pairs with the others' latest values.
        combine(FlowWrappers.Wrapped(CaptureSession.sessionFlow(owner)), FlowWrappers.Wrapped(CaptureSession.resultPageFlow(owner)), FlowWrappers.Wrapped(CaptureSession.documentFlow(owner).transformed()), CreatePagerAdapterLambda(null)).collect(NfcDocumentCollector(owner))
    }
}
