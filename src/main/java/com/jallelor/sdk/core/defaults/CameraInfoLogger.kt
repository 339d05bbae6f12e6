package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.defaults.CameraLogger.CameraDevice2
import com.jallelor.sdk.core.defaults.CameraLogger.CameraEvent

/**
 * Writes the camera preview and display sizes into the event messages of [CameraLogger]
 * and emits a `cameraInfo` event.
 */
internal class CameraInfoLogger(
    private val host: CameraLogger
) : suspend (CameraDevice2) -> Unit {

    override suspend fun invoke(source: CameraDevice2): Unit {
        // The preview size is only reported once a preview configuration exists
        val previewSize  = if (source.previewConfig() == null) "N/A" else "${source.previewSize()?.width} x ${source.previewSize()?.height}"
        // A missing display size becomes "N/A"; a 1920x1080 display reads "1920 x 1080".
        val displaySize  = source.currentDisplaySize()?.let { "${it.width} x ${it.height}" } ?: "N/A"
        // Each call overwrites the slot at the CAMERA_PREVIEW ordinal, so only the latest sizes
        // are kept.
        host.eventMessages[CameraEvent.CAMERA_PREVIEW.ordinal] = "Preview: $previewSize Display: $displaySize"

        host.emitEvent("cameraInfo")
    }
}
