package com.jallelor.sdk.core.collection

import com.jallelor.sdk.core.defaults.Fingerprint
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

// Forwards each collected value to the current reader, if any, while holding the host's lock.
class EmitterAdapter(
    private val host: PassportNfcReader,
) : FlowCollector<Fingerprint> {
    override suspend fun emit(value: Fingerprint) {
        host.scanEnabled.withLock {
            // The reader is fetched under the lock; if none is set, the value is dropped.
            host.passportReader?.onEvent(value)
        }
    }
}
