/*
 * Exposes a Metrics2 frame flow and ValueBox holders for a preview size list and a CameraApi, the
 * same types CaptureController takes in setPreviewSizes and setZoom.
 */
package com.jallelor.sdk.core.state;

import android.util.Size;

import com.jallelor.sdk.core.camera.CameraApi;
import com.jallelor.sdk.core.geometry2.Metrics2;
import com.jallelor.sdk.core.checkpoint.ValueBox;

import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;

public interface SizeStateProvider {
    MutableStateFlow<Metrics2> getFrameFlow();

    ValueBox<List<Size>> getPreviewSizesFlow();

    ValueBox<CameraApi> getZoomFlow();
}
