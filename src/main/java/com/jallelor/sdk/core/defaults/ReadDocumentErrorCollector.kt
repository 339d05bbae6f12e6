package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.api.exception.SessionErrorParcelizer
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each error from the throwable stream is reported to owner.without.
 */
class ReadDocumentErrorCollector(private val owner: FrameProcessor) : FlowCollector<Throwable> {
    override suspend fun emit(err: Throwable) {
        // Wrap the failure in an SDK exception tied to the current session and hand it to the owner.
        val sessionErr = SessionErrorParcelizer(owner.sessionKey, err)
        owner.without(sessionErr)
    }
}
