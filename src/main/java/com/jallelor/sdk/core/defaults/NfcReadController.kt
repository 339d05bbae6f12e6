/*
 * Drives a camera preview session for an NFC read flow, publishing camera state to shared flows
 * and reacting to surface, configuration and result updates. Construction builds a
 * CameraController through CameraControllerFactory and publishes its preview sizes, zoom and
 * descriptor. It then starts two coroutines: one combines surface, session config and scale for
 * LocationFlowCollector, and the other hands resultFlow to PreviewStateCollector. Errors go out on
 * errorCallback, and stopping closes the controller with a callback that releases the stored
 * surfaceTexture.
 */
package com.jallelor.sdk.core.defaults

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.Size
import com.jallelor.sdk.api.exception.CameraException
import com.jallelor.sdk.core.camera.CameraController
import com.jallelor.sdk.core.camera.CameraDefaults
import com.jallelor.sdk.core.camera.CameraInfo
import com.jallelor.sdk.core.camera.CameraParams
import com.jallelor.sdk.core.camera.FrameMetadata
import com.jallelor.sdk.core.camera.CameraApi
import com.jallelor.sdk.core.capture.CaptureController
import com.jallelor.sdk.core.frame.ValueWrapper
import com.jallelor.sdk.core.frame.FrameProvider
import com.jallelor.sdk.core.frame.Outcome2
import com.jallelor.sdk.core.frame.WrapperBase
import com.jallelor.sdk.core.geometry2.AbstractNfcSession
import com.jallelor.sdk.core.settings.Stopwatch
import com.jallelor.sdk.core.state2.SessionConfig
import com.jallelor.sdk.core.util.logTag
import com.jallelor.sdk.core.window.ResultRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.Flow

internal class NfcReadController(
    internal val appContext: Context,
    errorRecord: ResultRecord,
    descriptorState: MutableStateFlow<CameraParams>,
    internal val previewSize: MutableStateFlow<Size>,
    internal val errorCallback: MutableSharedFlow<WrapperBase>,
    internal val frameCallback: MutableSharedFlow<FrameMetadata>,
    internal val nfcTimeoutSource: MutableStateFlow<FrameMetadata>,
    zoomState: MutableStateFlow<CameraApi>,
    internal val scaleValue: MutableStateFlow<Float>,
    internal val captureResultSource: MutableStateFlow<CameraInfo>,
    internal val nfcConfig: MutableSharedFlow<ValueWrapper>,
    internal val captureFlow: CaptureController,
    private val resultFlow: Flow<Outcome2>,
    private val surfaceFlow: Flow<SurfaceTexture>,
    private val resultPage: StateFlow<SessionConfig>,
    captureResult: Job,
    animationViewData: CoroutineDispatcher = Dispatchers.Default
) : AbstractNfcSession(captureResult, animationViewData), FrameProvider {

    /**
     * Kept so that releaseSurface can free it on stop; it is null when nothing is held or after a
     * successful release.
     */
    internal var surfaceTexture: SurfaceTexture? = null

    internal val frameTracker = Stopwatch()

    /**
     * Passed to the camera factory below, so the controller reports back through this session.
     */
    private val callbacks = ScanSessionCallback(this)

    /**
     * Runs before captureSession is assigned, because Kotlin executes property initializers and
     * init blocks in declaration order.
     */
    init {
        runNfcInstructions()
    }

    internal val captureSession: CameraController =
        CameraControllerFactory(appContext, errorRecord, callbacks, CameraDefaults.pathInvalidator())
            .create(appContext)

    init {
        // Reads each supported size; the values are not used further
        for (size in captureSession.previewSizes()) {
            logTag
            size.width
            size.height
            size.height
            size.width
        }

        // Publishes the camera's capabilities once at construction: captureFlow gets the sizes and
        // zoom, and tryEmit on the state flows always succeeds because MutableStateFlow never
        // suspends.
        val sizes = captureSession.previewSizes()
        captureFlow.setPreviewSizes(sizes)
        captureFlow.setZoom(captureSession.zoom())
        zoomState.tryEmit(captureSession.zoom())
        descriptorState.tryEmit(captureSession.descriptor())

        // Each Outcome2 from resultFlow is handled by PreviewStateCollector.
        launch {
            resultFlow.collect(PreviewStateCollector(this@NfcReadController))
        }
    }

    // Combines surface, session configuration and scale, and hands each result to the collector
    private fun runNfcInstructions() {
        launch {
            // combine emits nothing until all three sources have emitted once, then emits a new
            // Triple whenever any of them changes. For example, a new scale with the same surface
            // and config still produces a fresh triple. Null configs or scales are dropped before
            // combining.
            combine(
                surfaceFlow,
                resultPage.filterNotNull(),
                scaleValue.filterNotNull()
            ) { texture, config, scale -> Triple(texture, config, scale) }
                .collect(LocationFlowCollector(this, this@NfcReadController))
        }
    }

    internal fun beginCapture(
        surfaceTexture: SurfaceTexture,
        captureResult: CameraInfo
    ) {
        captureSession.startPreview(surfaceTexture, captureResult)
    }

    /**
     * Routes errors handed to this session by its base class to errorCallback.
     */
    override fun handleCoroutineException(error: Throwable) {
        reportError(error)
    }

    override fun doStop() {
        // The surface is released from the close callback, not directly here.
        captureSession.close { releaseSurface() }
    }

    /**
     * Errors are wrapped with appContext before being passed to errorCallback as WrapperBase.CameraErrorWrapper.
     */
    private fun reportError(error: Throwable) {
        errorCallback.tryEmit(WrapperBase.CameraErrorWrapper(CameraException(appContext, error)))
    }

    private fun releaseSurface() {
        // Does nothing when no texture is held.
        val texture = surfaceTexture ?: return
        try {
            texture.release()
        } catch (_: Exception) {
            // If release throws, the error is dropped and the field keeps its reference.
            return
        }
        surfaceTexture = null
    }
}
