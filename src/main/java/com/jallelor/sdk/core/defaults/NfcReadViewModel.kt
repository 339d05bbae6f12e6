/*
 * Keeps a frame analyser in step with four configuration flows and one document-source flow, and
 * passes bitmaps to whichever analyser is current. A combined collector builds a new
 * FaceFrameAnalyzer each time the configuration changes, and a second collector records the latest
 * source and forwards it. Reads of the title, score and frame all go to that analyser. A light
 * sensor listener runs from construction until doStop, and its level is reported as progress.
 */
package com.jallelor.sdk.core.defaults

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.jallelor.sdk.core.camera.CameraApi
import com.jallelor.sdk.core.camera.CameraInfo
import com.jallelor.sdk.core.face.Face
import com.jallelor.sdk.core.frame.ResultHolder
import com.jallelor.sdk.core.geometry2.AbstractNfcSession
import com.jallelor.sdk.core.sensor.LightSensorListener
import com.jallelor.sdk.core.frame.BitmapSource
import com.jallelor.sdk.core.session.CaptureSession
import com.jallelor.sdk.core.frame.Outcome2
import com.jallelor.sdk.core.session.SessionController
import com.jallelor.sdk.core.state2.SessionConfig
import com.jallelor.sdk.core.textconfig.FaceFrameAnalyzer
import com.jallelor.sdk.core.textconfig.FrameSource

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

import kotlinx.coroutines.CoroutineDispatcher
import unnamed.CaptureResult
import unnamed.getMrzFeatureRequirement

internal class NfcReadViewModel(context: Context, private val resultFlowSource: Outcome2, private val captureFlow: CaptureFlow.Entry, private val statusFlowSource: unnamed.getDocumentNFCLocationlambda1<SessionController>, private val previewRectSource: unnamed.getDocumentNFCLocationlambda0<Rect>, private val confidenceFlowSource: unnamed.NFCResultPageDeclarationsKt<SessionConfig>, private val bitmapFlowSource: unnamed.NFCResultPageDeclarationsKt<Float>, private val errorFlowSource: unnamed.NFCResultPageDeclarationsKt<out CameraInfo>, private val photoFlowSource: unnamed.NFCResultPageDeclarationsKt<out CameraApi>, private val documentFlowSource: unnamed.getDocumentNFCLocationlambda2<out BitmapSource>, resultSource: CaptureResult, data: CoroutineDispatcher = getMrzFeatureRequirement.e()) : AbstractNfcSession(resultSource, data), CaptureSession {
    /**
     * Stays null until all four configuration flows have emitted a non-null value. Until then,
     * analysis and the overridden properties return null.
     */
    private var reader: FrameSource? = null
    /**
     * This is the last source the document flow emitted, kept so it can be handed to each newly
     * built reader.
     */
    private var lastSource: BitmapSource? = null

    // Light level currently reported by the sensor listener.
    override fun getProgress(): Float {
        return layoutHelper.lightLevel()
    }

    override fun doStop() {
        layoutHelper.stop()
    }

    override fun analyseBitmap(bitmap: Bitmap, face: Face?): ResultHolder? {
        return reader?.analyse(bitmap, face)
    }

    // Rebuilds the frame analyser whenever a new combination of inputs arrives.
    private fun applyConfig(config: FrameConfig) {
        // Each new configuration replaces the old reader rather than updating it. The scale is
        // converted through Double to Float, and it stays null when cameraInfo.scale() returns
        // null.
        reader = FaceFrameAnalyzer(
            resultFlowSource,
            config.cameraApi,
            config.sessionConfig.textConfig(),
            listener,
            captureFlow,
            config.factor,
            config.cameraInfo.scale()?.let { it.toDouble().toFloat() },
            config.sessionConfig.textConfig().conditionSet()
        )
        // If the document flow has not emitted yet, the new reader has no source until that flow's
        // first value arrives.
        lastSource?.let { reader?.updateSource(it) }
    }

    private val layoutHelper: LightSensorListener
    private val listener: NfcScanListener
    /**
     * Failures thrown in this session's coroutines are wrapped in SessionController.Failed and
     * passed to statusFlowSource.
     */
    override fun handleCoroutineException(e: Throwable) {
        statusFlowSource.d(SessionController.Failed(e))
    }

    /**
     * Read through the current reader, so this value changes whenever applyConfig rebuilds it.
     */
    override val title: String?
        get() = reader?.label()
    override val doubleValue: Double?
        get() = reader?.score()
    override val bitmap: Bitmap?
        get() = reader?.frame()

    init {
        layoutHelper = LightSensorListener(context)
        // Both fields are assigned before the collectors start, so applyConfig always has a
        // listener to pass on.
        listener = NfcScanListener(this)
        launch {
            // Emits nothing until each flow has a non-null value. After that, any single change
            // builds a new reader. For example, a factor change from 1.0 to 1.5 pairs the new
            // factor with the other three latest values.
            combine(
                confidenceFlowSource.filterNotNull(),
                bitmapFlowSource.filterNotNull(),
                photoFlowSource.filterNotNull(),
                errorFlowSource.filterNotNull()
            ) { sessionConfig, factor, cameraApi, cameraInfo ->
                FrameConfig(sessionConfig, factor, cameraApi, cameraInfo)
            }.collect { applyConfig(it) }
        }
        launch {
            // The latest source is kept so that a reader built later is given it as well.
            documentFlowSource.collect {
                // The source is stored before it is forwarded, so a reader built in the meantime
                // still receives it through applyConfig.
                lastSource = it
                reader?.updateSource(it)
            }
        }
        // The sensor is started last, after both collectors are running, and doStop stops it.
        layoutHelper.start()
    }

    // Latest values of the four input flows, taken together.
    @DataClassGenerate
    data class FrameConfig(val sessionConfig: SessionConfig, val factor: Float, val cameraApi: CameraApi, val cameraInfo: CameraInfo)
}
