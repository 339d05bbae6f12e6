/*
 * Exposes a mutable CameraInfo flow as the ready state.
 */
package com.jallelor.sdk.core.capture2

import com.jallelor.sdk.core.camera.CameraInfo
import com.jallelor.sdk.core.state.ReadyStateProvider
import kotlinx.coroutines.flow.MutableStateFlow

data class ZoomFactorData(
    private var provider: MutableStateFlow<CameraInfo>,
) : ReadyStateProvider {
    override fun getReadyState(): MutableStateFlow<CameraInfo> = provider

    /**
     * Log output uses this label, not the class name.
     */
    override fun toString(): String = "ZoomFactorTelemetryData(cameraZoomFactor=$provider)"
}
