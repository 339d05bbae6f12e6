package com.jallelor.sdk.core.defaults

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.Size
import com.jallelor.sdk.api.exception.CameraException as INotificationSideChannel
import com.jallelor.sdk.core.camera.CameraController
import com.jallelor.sdk.core.camera.CameraDefaults
import com.jallelor.sdk.core.camera.CameraInfo
import com.jallelor.sdk.core.camera.CameraParams as CameraDescriptor
import com.jallelor.sdk.core.camera.FrameMetadata
import com.jallelor.sdk.core.camera.CameraApi as ZoomInfo
import com.jallelor.sdk.core.capture.CaptureController
import com.jallelor.sdk.core.frame.ValueWrapper
import com.jallelor.sdk.core.frame.FrameProvider
import com.jallelor.sdk.core.frame.Outcome2 as PreviewState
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
import kotlinx.coroutines.CoroutineDispatcher as AnimationViewData
import kotlinx.coroutines.Job as CaptureResult
import kotlinx.coroutines.flow.StateFlow as NFCResultPageDeclarationsKt
import kotlinx.coroutines.flow.MutableStateFlow as getDocumentNFCLocationlambda0
import kotlinx.coroutines.flow.MutableSharedFlow as getDocumentNFCLocationlambda1
import kotlinx.coroutines.flow.Flow as getDocumentNFCLocationlambda2

/**
 * Owns one camera session per instance; coroutines launched in the init blocks run for the
 * lifetime of the AbstractNfcSession scope.
 */
internal class NfcReadController(
    internal val appContext: Context,
    errorRecord: ResultRecord,
    descriptorState: getDocumentNFCLocationlambda0<CameraDescriptor>,
    internal val previewSize: getDocumentNFCLocationlambda0<Size>,
    internal val errorCallback: getDocumentNFCLocationlambda1<WrapperBase>,
    internal val frameCallback: getDocumentNFCLocationlambda1<FrameMetadata>,
    internal val nfcTimeoutSource: getDocumentNFCLocationlambda0<FrameMetadata>,
    zoomState: getDocumentNFCLocationlambda0<ZoomInfo>,
    internal val scaleValue: getDocumentNFCLocationlambda0<Float>,
    internal val captureResultSource: getDocumentNFCLocationlambda0<CameraInfo>,
    internal val nfcConfig: getDocumentNFCLocationlambda1<ValueWrapper>,
    internal val captureFlow: CaptureController,
    private val resultFlow: getDocumentNFCLocationlambda2<PreviewState>,
    private val surfaceFlow: getDocumentNFCLocationlambda2<SurfaceTexture>,
    private val resultPage: NFCResultPageDeclarationsKt<SessionConfig>,
    captureResult: CaptureResult,
    animationViewData: AnimationViewData = Dispatchers.Default
) : AbstractNfcSession(captureResult, animationViewData), FrameProvider {

    internal var surfaceTexture: SurfaceTexture? = null

    internal val frameTracker = Stopwatch()

    private val callbacks = ScanSessionCallback(this)

    /**
     * Initializers run in declaration order, so this launch happens before captureSession below is
     * assigned.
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

        // Sizes are published to captureFlow only after captureSession exists, together with its
        // zoom and descriptor.
        val sizes = captureSession.previewSizes()
        captureFlow.setPreviewSizes(sizes)
        captureFlow.setZoom(captureSession.zoom())
        zoomState.tryEmit(captureSession.zoom())
        descriptorState.tryEmit(captureSession.descriptor())

        // Collection starts only after zoom and descriptor are published.
        launch {
            resultFlow.collect(PreviewStateCollector(this@NfcReadController))
        }
    }

    // Combines surface, session configuration and scale, and hands each result to the collector
    private fun runNfcInstructions() {
        launch {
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
     * Coroutine failures are reported through errorCallback rather than rethrown.
     */
    override fun handleCoroutineException(error: Throwable) {
        reportError(error)
    }

    /**
     * The surface is released from the close callback, so it outlives the camera session and is
     * not freed while still in use.
     */
    override fun doStop() {
        captureSession.close { releaseSurface() }
    }

    /**
     * Errors are wrapped with appContext before being passed to errorCallback as WrapperBase.CameraErrorWrapper.
     */
    private fun reportError(error: Throwable) {
        errorCallback.tryEmit(WrapperBase.CameraErrorWrapper(INotificationSideChannel(appContext, error)))
    }

    private fun releaseSurface() {
        // A missing texture means nothing to release.
        val texture = surfaceTexture ?: return
        try {
            texture.release()
        } catch (_: Exception) {
            // A failed release keeps the reference, so surfaceTexture is cleared only after a
            // successful release.
            return
        }
        surfaceTexture = null
    }
}
