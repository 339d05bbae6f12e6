package com.jallelor.sdk.core.flow

/**
 * Resumes [dispatchCase] on this flow without a presenter.
 */
internal suspend fun AbortFlow.dispatchCaseContinuation(): Any? {
    // The presenter is always null here, and the result is returned unchanged.
    return dispatchCase(
        presenter = null
    )
}
