/*
 * Contract for a capture component that takes preview sizes and a CameraApi, reports the current
 * zoom, and prepares then returns a Metrics2 frame.
 */
package com.jallelor.sdk.core.capture;

import android.util.Size;

import com.jallelor.sdk.core.camera.CameraApi;
import com.jallelor.sdk.core.geometry2.Metrics2;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface CaptureController {
    void setPreviewSizes(List<Size> list);

    void setZoom(CameraApi cameraApi);

    float getCurrentZoom();

    /**
     * A suspending call: Kotlin callers await it, while Java callers get either a result or the
     * coroutine suspension marker as the Object.
     */
    Object prepareFrame(Metrics2 metrics2, Continuation<? super Unit> continuation);

    Metrics2 getFrame();
}
