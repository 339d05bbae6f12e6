package com.jallelor.sdk.core.camera

import android.graphics.SurfaceTexture
import android.util.Size
import com.jallelor.sdk.core.state2.SampleRecord

/**
 * One opened camera (camera1 or camera2), as the camera-to-session controller drives it; it reports
 * to its [CameraListener].
 */
interface CameraController {
    fun previewSizes(): List<Size>

    fun zoom(): CameraApi

    fun descriptor(): CameraParams

    fun startPreview(surfaceTexture: SurfaceTexture, cameraInfo: CameraInfo)

    fun stopCapture()

    fun markIdle()

    fun applyFlag(flag: Boolean)

    fun record(sample: SampleRecord)

    /** Closes the camera and runs [onClosed] once it is closed. */
    fun close(onClosed: () -> Unit)

    /** What the camera reports: its parameters, frames and errors. */
    interface CameraListener {
        fun onParamsReady(params: CameraParams, size: Size)

        fun onProgress(f: Float?)

        fun onReady()

        fun onFrameMetadata(frame: FrameMetadata?)

        fun onExif(exif: ExifData)

        fun onFlag(z: Boolean)

        fun onFrameData(frame: FrameMetadata?)

        fun onCameraError(error: CameraError, e: Exception?)

        fun onException(e: Exception)
    }

    /** The kind of a camera failure; no file names its kinds. */
    enum class CameraError
}
