package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.api.exception.UnexpectedErrorException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each error from the throwable stream is reported to owner.onException.
 */
class ReadDocumentErrorCollector(private val owner: FrameProcessor) : FlowCollector<Throwable> {
    override suspend fun emit(err: Throwable) {
        // Wrap the failure in the SDK's unexpected-error exception, with the owner's context, and hand it to the owner.
        val sessionErr = UnexpectedErrorException(owner.context, err)
        owner.onException(sessionErr)
    }
}
