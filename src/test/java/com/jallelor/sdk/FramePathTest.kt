package com.jallelor.sdk

import android.util.Size
import com.jallelor.sdk.core.camera.CameraApi
import com.jallelor.sdk.core.capture.CaptureController
import com.jallelor.sdk.core.capture.FrameSource
import com.jallelor.sdk.core.capture2.CameraConfigProvider
import com.jallelor.sdk.core.capture2.LocationProvider
import com.jallelor.sdk.core.checkpoint.ValueBox
import com.jallelor.sdk.core.geometry2.Metrics2
import com.jallelor.sdk.core.pipeline.Emitter
import com.jallelor.sdk.core.pipeline.MotionController
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FramePathTest {

    private val frames = MutableStateFlow(Metrics2(1.0, 1.0, 1.0, 0))
    private val previewSizes = ValueBox<List<Size>>()
    private val zoom = ValueBox<CameraApi>()
    private val controller: CaptureController = MotionController(CameraConfigProvider(frames, previewSizes, zoom))

    @Test
    fun aFrameFromTheFrameSourceReachesTheCaptureController() = runBlocking {
        val source: FrameSource = Emitter(LocationProvider(frames))
        val frame = Metrics2(2.5, 480.0, 1.0, 1)
        source.captureFrame(frame)
        assertSame(frame, controller.frame)
        assertEquals(2.5f, source.zoom)
        assertEquals(2.5f, controller.currentZoom)
        val next = Metrics2(3.0, 480.0, 1.0, 1)
        controller.prepareFrame(next)
        assertSame(next, frames.value)
    }

    @Test
    fun theControllerKeepsThePreviewSizesAndTheCameraZoomSetting() {
        controller.setPreviewSizes(listOf(Size(640, 480)))
        controller.setZoom(CameraApi.TWO)
        assertEquals(listOf(Size(640, 480)), previewSizes.value)
        assertEquals(CameraApi.TWO, zoom.value)
    }
}
