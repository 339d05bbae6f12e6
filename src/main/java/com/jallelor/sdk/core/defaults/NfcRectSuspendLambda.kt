package com.jallelor.sdk.core.defaults

import android.graphics.Rect
import kotlinx.coroutines.CoroutineScope

// Emits the given frame bounds into the scanner's shared flow.
internal class NfcRectSuspendLambda(
    private val scanner: VerificationViewModel,
    private val bounds: Rect,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Emits bounds exactly as received by onFrame; the scope argument goes unused.
        scanner.boundsFlow.emit(bounds)
    }
}
