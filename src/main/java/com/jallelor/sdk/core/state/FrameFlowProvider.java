/*
 * Exposes a mutable state flow of Metrics2 frames for callers to read and update.
 */
package com.jallelor.sdk.core.state;

import com.jallelor.sdk.core.geometry2.Metrics2;

import kotlinx.coroutines.flow.MutableStateFlow;

public interface FrameFlowProvider {
    MutableStateFlow<Metrics2> getFrameFlow();
}
