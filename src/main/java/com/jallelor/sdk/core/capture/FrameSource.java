/*
 * Supplies a zoom value and captures a frame for a Metrics2 through a suspending call.
 */
package com.jallelor.sdk.core.capture;

import com.jallelor.sdk.core.geometry2.Metrics2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface FrameSource {
    float getZoom();

    Object captureFrame(Metrics2 metrics2, Continuation<? super Unit> continuation);
}
