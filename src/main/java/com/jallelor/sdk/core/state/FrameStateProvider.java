/*
 * Pairs a mutable Metrics2 frame flow with a ReadyFlag, so callers get frames and flow state from
 * one provider.
 */
package com.jallelor.sdk.core.state;

import com.jallelor.sdk.core.geometry2.Metrics2;
import com.jallelor.sdk.core.checkpoint.ReadyFlag;

import kotlinx.coroutines.flow.MutableStateFlow;

public interface FrameStateProvider {
    MutableStateFlow<Metrics2> getFrameFlow();

    ReadyFlag getFlowState();
}
