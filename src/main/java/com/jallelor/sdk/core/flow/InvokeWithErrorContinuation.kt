package com.jallelor.sdk.core.flow

/**
 * Resumes [invokeWithError] on this flow without a presenter.
 */
internal suspend fun AbortFlow.invokeWithErrorContinuation(): Any? {
    // The presenter is always null here, and the result is returned unchanged.
    return invokeWithError(
        presenter = null
    )
}
