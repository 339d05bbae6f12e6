package com.pelmelin.core.repositories

import com.pelmelin.core.results.Failure
import com.pelmelin.core.results.FailureReason
import com.pelmelin.core.results.Screen

/**
 * Records why a flow ended without a result (its failure), for ReadIDUI.getFailure.
 */
class FailureRepository(private val readIDDataRepository: ReadIDDataRepository) {

    /**
     * Records a failure on [screen]. A failure recorded earlier in the flow (a chip warning, an
     * access control error) keeps its reason, so a later cancel or skip reports why it came to that.
     */
    fun updateFailure(failureReason: FailureReason, screen: Screen, nfcAttempts: Int, didUserSkip: Boolean): Failure {
        val reason = readIDDataRepository.failure?.failureReason ?: failureReason
        val failure = Failure(reason, readIDDataRepository.readIDSession, screen, didUserSkip, 0L, nfcAttempts)
        readIDDataRepository.failure = failure
        return failure
    }
}
