package com.jallelor.sdk.core.flow

/**
 * Resumes [resumeWithCase] on this flow without a presenter.
 */
internal suspend fun AbortFlow.resumeWithCaseContinuation(): Any? {
    // The presenter is always null here, and the result is returned unchanged.
    return resumeWithCase(
        presenter = null
    )
}
