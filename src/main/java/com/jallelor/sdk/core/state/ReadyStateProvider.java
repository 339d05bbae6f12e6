package com.jallelor.sdk.core.state;

import com.jallelor.sdk.core.camera.CameraInfo;

import kotlinx.coroutines.flow.MutableStateFlow;

public interface ReadyStateProvider {
    /**
     * Exposes readiness as a MutableStateFlow of CameraInfo values.
     */
    MutableStateFlow<CameraInfo> getReadyState();
}
