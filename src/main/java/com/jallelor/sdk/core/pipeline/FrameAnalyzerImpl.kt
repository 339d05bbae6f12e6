/*
 * Maps FrameAnalyzer calls onto ResultStateProvider state: frames go into two flows, and the
 * lifecycle calls touch a signal, a counter and a state.
 */
package com.jallelor.sdk.core.pipeline

import com.jallelor.sdk.core.capture.FrameAnalyzer
import com.jallelor.sdk.core.geometry2.Metrics2
import com.jallelor.sdk.core.state.ResultStateProvider
import com.jallelor.sdk.core.util.decrementCount
import com.jallelor.sdk.core.util.incrementCount
import com.jallelor.sdk.core.util.resetState
import com.jallelor.sdk.core.util.triggerSignal

internal class FrameAnalyzerImpl(
    private val stateProvider: ResultStateProvider,
) : FrameAnalyzer {
    override suspend fun analyzeFrames(metrics1: Metrics2?, metrics2: Metrics2?) {
        // Parameters cross over: metrics1 feeds frameFlow2 and metrics2 feeds frameFlow, and the
        // second emit waits for the first.
        stateProvider.frameFlow2.emit(metrics1)
        stateProvider.frameFlow.emit(metrics2)
    }

    override fun startAnalysis() {
        triggerSignal(stateProvider.startSignal)
        incrementCount(stateProvider.activeCount)
    }

    override fun pauseAnalysis() {
        decrementCount(stateProvider.activeCount)
    }

    override fun stopAnalysis() {
        // Stopping resets analysisState only, so activeCount keeps whatever startAnalysis and
        // pauseAnalysis left.
        resetState(stateProvider.analysisState)
    }
}
