package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.signal.start.StartSignal
import kotlinx.coroutines.CoroutineScope

// Emits the start signal into the scanner's shared flow.
internal class NfcLocationSuspendLambda(
    private val scanner: VerificationViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // emit may suspend, hence it runs inside a launched coroutine; the scope argument goes
        // unused.
        scanner.startFlow.emit(StartSignal)
    }
}
