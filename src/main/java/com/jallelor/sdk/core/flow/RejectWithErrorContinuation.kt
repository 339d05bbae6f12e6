package com.jallelor.sdk.core.flow

/**
 * Resumes [rejectWithError] on this flow without a presenter.
 */
internal suspend fun AbortFlow.rejectWithErrorContinuation(): Any? {
    // The presenter is always null here, and the result is returned unchanged.
    return rejectWithError(
        presenter = null
    )
}
