package com.jallelor.sdk.core.flow

/**
 * Resumes [resumeWithNew] on this flow without a presenter.
 */
internal suspend fun AbortFlow.resumeWithNewContinuation(): Any? {
    // The presenter is always null here, and the result is returned unchanged.
    return resumeWithNew(
        presenter = null
    )
}
