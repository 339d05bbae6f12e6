/*
 * Reads the camera preview size from the session's import dispatcher and emits it once into the
 * presenter's previewSize.
 */
package com.jallelor.sdk.core.extends_

import android.util.Size
import kotlinx.coroutines.CoroutineScope

internal class ReadIdSessionPreviewSize(
    private val session: ReadIdActivity,
) {
    suspend fun collect(model: CoroutineScope) {
        val screen = ReadIdActivity.buildPresenter(session)!!
        // Both lookups use !!, so a null presenter or dispatcher throws before anything is
        // emitted.
        val permissionsHandler = ReadIdActivity.getImportDispatcher(session)!!

        val cameraPreviewSize: Size =
            permissionsHandler.getCameraPreviewSize()
        screen.previewSize.emit(cameraPreviewSize)
    }
}
