/*
 * A suspend block that feeds the frame processor's combined state and events into
 * NfcReadCollector, along with the flag.
 */
package com.jallelor.sdk.core.defaults

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.CoroutineScope

private class NfcReadLambda(
    frameProcessor: FrameProcessor,
    private val flag: Int
): suspend (CoroutineScope) -> Unit {
    private val self = frameProcessor

    override suspend fun invoke(receiver: CoroutineScope) {
        // Emits anew whenever either flow changes, once both flows have emitted at least once.
        combine(
            NfcStateCollector(self.stateFlow()),
            self.eventFlow(),
            ElseBranchLambda(null)
        )
            .collect(NfcReadCollector(self, flag))
    }

}
