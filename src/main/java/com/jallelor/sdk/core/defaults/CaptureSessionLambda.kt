/*
 * Feeds each value of the session's frameStates flow to an NfcTagFoundCollector built from the
 * given scope and session.
 */
package com.jallelor.sdk.core.defaults

import kotlinx.coroutines.CoroutineScope

internal class CaptureSessionLambda(
    private val presenter: CaptureSession
) {
    suspend fun collectFlow(model: CoroutineScope) {
        presenter.frameStates().collect(NfcTagFoundCollector(model, presenter))
    }
}
