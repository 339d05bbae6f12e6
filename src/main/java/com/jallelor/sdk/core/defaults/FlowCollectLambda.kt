package com.jallelor.sdk.core.defaults

import kotlinx.coroutines.CoroutineScope

// Forwards every scan state of the session to a StateEmitter.
internal class FlowCollectLambda(private val reader: CaptureSession) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(it: CoroutineScope) {
        // This suspends while the scan flow is collected, and one StateEmitter receives every
        // state.
        reader.scanFlow().collect(
                collector = StateEmitter(reader))
    }
}
