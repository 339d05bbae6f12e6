// Stand-in for the VIZ capture library's camera view (nl.galtatia.ocr.vizcapture, its camera and detection engine not
// to be had here). It keeps what the screen hands it (overlay views, colours, options, the progress indicator), runs
// one page capture at a time for a callback, offers the manual capture button once the request allows it, and takes
// its captured pages from pageCaptured(), where a camera and the engine would deliver them, handing each on to the
// running capture's callback. It shows no preview.
package nl.galtatia.ocr.vizcapture.api

import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import nl.galtatia.mrtd.model.ReadIDSession

class VIZCaptureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val handler = Handler(Looper.getMainLooper())
    private var manualCaptureButton: Button? = null
    private var progressIndicator: VIZProgressIndicator? = null
    private var callback: VisualDocumentCaptureCallback? = null
    private var requestConfiguration: CaptureRequestConfiguration? = null
    private var letterColor = 0
    private var guidanceIndicator: View? = null
    private var faceImagePlaceholder: ImageView? = null
    private var mrzPlaceholder: TextView? = null
    private var guidanceCornerRadius = 0
    private var documentOverlay: View? = null
    private var touchToFocusEnabled = true
    private var shutterSoundEnabled = true
    private var torchOn = false

    /** A torch needs a camera flash. */
    val isTorchAvailable: Boolean
        get() = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)

    fun setManualCaptureButton(button: Button?) {
        manualCaptureButton = button
    }

    fun setLetterColor(color: Int) {
        letterColor = color
    }

    fun setGuidanceIndicator(view: View?) {
        guidanceIndicator = view
    }

    fun setGuidanceFaceImagePlaceholder(view: ImageView?) {
        faceImagePlaceholder = view
    }

    fun setGuidanceMRZPlaceholder(view: TextView?) {
        mrzPlaceholder = view
    }

    fun setGuidanceIndicatorCornerRadius(radius: Int) {
        guidanceCornerRadius = radius
    }

    fun setDocumentOverlay(view: View?) {
        documentOverlay = view
    }

    fun setProgressIndicator(indicator: VIZProgressIndicator?) {
        progressIndicator = indicator
    }

    fun setTouchToFocusEnabled(enabled: Boolean) {
        touchToFocusEnabled = enabled
    }

    fun setShutterSoundEnabled(enabled: Boolean) {
        shutterSoundEnabled = enabled
    }

    /** Without a torch the request is ignored. */
    fun setTorchOn(on: Boolean) {
        torchOn = on && isTorchAvailable
    }

    /**
     * Starts capturing [pageCaptureConfiguration] (or one of its [alternatives]) for [callback], replacing a
     * capture still running. The manual capture button is shown once the request allows it.
     */
    fun capturePage(
        pageCaptureConfiguration: PageCaptureConfiguration,
        alternatives: List<*>,
        captureRequestConfiguration: CaptureRequestConfiguration,
        session: ReadIDSession,
        callback: VisualDocumentCaptureCallback
    ) {
        handler.removeCallbacksAndMessages(null)
        this.callback = callback
        requestConfiguration = captureRequestConfiguration
        manualCaptureButton?.visibility = View.GONE
        captureRequestConfiguration.allowManualCaptureAfter?.let { delay ->
            handler.postDelayed({ manualCaptureButton?.visibility = View.VISIBLE }, delay)
        }
        callback.captureStatusUpdated(pageCaptureConfiguration, null)
    }

    /** Ends the running capture, if any; its callback hears CANCELLED. */
    fun cancelPageCapture() {
        handler.removeCallbacksAndMessages(null)
        val callback = callback ?: return
        val request = requestConfiguration ?: return
        this.callback = null
        requestConfiguration = null
        callback.result(CaptureCompletion.CANCELLED, null, request, emptyList<Any>(), null)
    }

    /** Where the camera and engine deliver a captured page: the running capture ends with it. */
    fun pageCaptured(result: CaptureResult) {
        val callback = callback ?: return
        val request = requestConfiguration ?: return
        handler.removeCallbacksAndMessages(null)
        this.callback = null
        requestConfiguration = null
        progressIndicator?.updateCaptureProgress(1f)
        callback.result(CaptureCompletion.SUCCESS, result, request, emptyList<Any>(), null)
    }

    companion object {
        /** The detection engine is loaded ahead of the first capture; this stand-in has none to load. */
        @JvmStatic
        fun initEngine(context: Context) {
        }
    }
}
