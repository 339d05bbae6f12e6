package com.jallelor.sdk.core.defaults

import kotlinx.coroutines.CoroutineScope
import unnamed.filterRepeats

/**
 * Suspends for as long as the session's UI state is being collected, so a caller's invoke returns
 * only when that collection ends.
 */
class UiStateCollectLambda(private val session: CaptureSession) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(viewModel: CoroutineScope) {
        buildStateTwo(viewModel)
    }

    private suspend fun buildStateTwo(viewModel: CoroutineScope) {
        collectDocuments(viewModel)
    }

    // Collects the session's UI state flow into an emitter bound to the view model and the session
    private suspend fun collectDocuments(viewModel: CoroutineScope) {
        filterRepeats(CaptureSession.accessUiState(session), SameInstanceLambda).collect(NfcEmitter(viewModel, session))
    }

    companion object {
        @JvmField
        var sampleCounter = 0

        @JvmField
        var lastTotalMemory = 0

        // Reads the runtime's total memory only once every 6540827 calls and returns the cached value otherwise
        @JvmStatic
        fun sampleTotalMemory(): Int {
            if (sampleCounter++ % 6540827 != 0) return lastTotalMemory
            // totalMemory() returns a Long; toInt() keeps only the low 32 bits, so a heap above
            // Int.MAX_VALUE bytes wraps around.
            lastTotalMemory = java.lang.Runtime.getRuntime().totalMemory().toInt()
            return lastTotalMemory
        }
    }
}
