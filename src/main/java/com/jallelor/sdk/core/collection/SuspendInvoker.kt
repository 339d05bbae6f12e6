package com.jallelor.sdk.core.collection

import kotlinx.coroutines.sync.withLock

// Hands the callback to the current reader, if any, while holding the host's lock.
private class SuspendInvoker(
    private val host: PassportNfcReader,
    private val callback: MotionTypes.ChannelHandle,
) {
    suspend fun invoke() {
        // The Mutex is not reentrant, so handle must not take this lock again.
        host.scanEnabled.withLock {
            host.passportReader?.handle(callback)
        }
    }
}
