/*
 * Implements ResultFetcher over FrameStateProvider: results go out through frameFlow, and clearing
 * resets resultState.
 */
package com.jallelor.sdk.core.pipeline

import com.jallelor.sdk.core.capture.ResultFetcher
import com.jallelor.sdk.core.geometry2.Metrics2
import com.jallelor.sdk.core.state.FrameStateProvider
import com.jallelor.sdk.core.util.resetState

internal class ResultFetcherImpl(
    private val stateProvider: FrameStateProvider
) : ResultFetcher {
    override fun clearResult() {
        resetState(stateProvider.resultState)
    }

    override suspend fun fetchResult(metrics: Metrics2?) {
        // A null metrics value is emitted unchanged, not skipped.
        stateProvider.frameFlow.emit(metrics)
    }
}
