/*
 * Contract for frame analysis, with start, pause and stop controls and a suspending call that
 * analyses two Metrics2 inputs.
 */
package com.jallelor.sdk.core.capture;

import com.jallelor.sdk.core.geometry2.Metrics2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface FrameAnalyzer {
    void startAnalysis();

    void pauseAnalysis();

    void stopAnalysis();

    Object analyzeFrames(Metrics2 metrics2, Metrics2 otherMetrics, Continuation<? super Unit> continuation);
}
