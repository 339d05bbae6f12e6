/*
 * Defines the contract of a capture screen: writable flows for counts, orientations, results,
 * preview size and surface, read-only flows for message, error and output size, plus lifecycle
 * calls.
 */
package com.jallelor.sdk.core.frame

import android.graphics.SurfaceTexture
import android.util.Size
import com.jallelor.sdk.core.camera.CameraParams
import com.jallelor.sdk.core.camera.Orientation2
import com.jallelor.sdk.core.capture.FrameSource
import com.jallelor.sdk.core.defaults.CaptureConfig
import com.jallelor.sdk.core.geometry2.Bounded
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow

interface Screen2 : Bounded {
    /**
     * Anyone holding a Screen2 can write these flows; as StateFlows, each always has a current
     * value and ignores a write equal to it.
     */
    val attempts: MutableStateFlow<Int>
    val detector: MutableStateFlow<Orientation2>
    val analyzer: MutableStateFlow<Orientation2>
    val timeout: MutableStateFlow<Int>
    val faceResult: MutableStateFlow<Outcome3>
    val sessionResult: MutableStateFlow<Route>
    val previewSize: MutableStateFlow<Size>
    val surface: MutableStateFlow<SurfaceTexture>

    val camera: CaptureConfig.Entry
    val sensor: FrameSource
    val config: ResultHolder
    val provider: UiStateListener
    /**
     * These are read-only here, so only the implementation can change their values.
     */
    val message: StateFlow<String>
    val errorCode: StateFlow<CameraParams>
    val outputSize: StateFlow<Size>
    val state: FlagTriple
    val isActive: Boolean

    /** Starts the screen's session work; the capture activity calls it once its first UI collectors run. */
    fun activate()
    fun startCapture()
    fun stopCapture()
    fun release()
    fun finish()

}
