/*
 * Binds a camera preview and a frame-analysis use case to a lifecycle, hands every analysed frame
 * to a FrameHandler, and draws a focus ring when the user taps to focus. bindCamera checks the
 * permission and waits for the provider future on the main executor, then bindToCamera builds the
 * preview, viewport and analysis configs and binds them together. Frames then arrive in
 * analyzeFrame on the shareParams executor. The bound flag, lifecycleOwner and
 * shareParams.cameraReleased coordinate binding with the deferred teardown in
 * releaseCameraResources, and the methods that change them lock on this instance. Failures are
 * reported through FrameHandler.checkParams codes and are not thrown to callers.
 */
package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.renderscript.RenderScript
import android.util.Rational
import android.util.Size
import android.util.TypedValue
import android.view.MotionEvent
import android.view.Surface
import androidx.lifecycle.LifecycleOwner
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.logging.Level
import kotlin.coroutines.CoroutineContext

/**
 * shareParams serves as the executor for frame analysis and for the deferred release, and it also
 * holds the cameraReleased flag.
 */
class DeleteAccountParams(private val shareParams: ScanExecutor,
                       private val previewView: CameraPreviewView,
                       private val focusRingView: FocusRingView,
                       private val rpHandler: FrameHandler
) {

    /**
     * The application context is used for the permission check, the main executor, the package
     * manager and display metrics.
     */
    private val context = previewView.context.applicationContext
    var lifecycleOwner: LifecycleOwner? = null
    private var cameraBinding: CameraProvider? = null
    /**
     * Never reassigned here; the same selector is checked with hasCamera and passed to
     * bindToLifecycle.
     */
    private var cameraSelector: ImageCaptureRotationOptionQuirk = ImageCaptureRotationOptionQuirk.d
    /**
     * Set only at the end of a bind path that did not fail. bindToCamera returns early while it is
     * set, and stopCamera clears it. analyzeFrame reads it without taking the lock.
     */
    private var bound = false
    /**
     * Created once, so every rebind attaches the same analyzer instance.
     */
    private val frameAnalyzer = lazy { FrameAnalysis.Analyzer { image -> analyzeFrame(image) } }
    var camera: BoundCamera? = null
    /**
     * Frame size in display orientation. Both fields start at 0, so the first bound frame always
     * differs and triggers a texture size update.
     */
    var previewWidth: Int = 0
    var previewHeight: Int = 0

    var torchEnabled: Boolean = false

    /**
     * Only a tap that lifts with this flag set starts focusing and draws the ring.
     */
    var focusOnTouch: Boolean = false

    companion object {
        /**
         * Held in the companion, so it is shared by all instances. It is a landscape size and is
         * swapped to 1080x1920 for the viewport in portrait.
         */
        private var previewSize: Size = Size(1920, 1080)
    }

    init {
        previewView.setImplementationMode(CameraPreviewView.ImplementationMode.PERFORMANCE)
        // The listener returns handleTouchEvent's result; consuming ACTION_DOWN is what lets the
        // matching ACTION_UP arrive.
        previewView.setOnTouchListener { _, event ->
            handleTouchEvent(event)
        }
    }

    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Obtained lazily once, so the listener and get() refer to the same future.
     */
    private val cameraProviderFuture = lazy { CameraProvider.IconCompatParcelizer.d(context) }

    fun bindCamera(lifecycleOwner: LifecycleOwner) {
        synchronized (this) {
            // Cleared before any binding, so a true value afterwards means that a release
            // completed after this call.
            shareParams.cameraReleased.set(false)
            // A non-null owner also makes a pending releaseCameraResources skip its teardown.
            this.lifecycleOwner = lifecycleOwner
            if (context.checkSelfPermission(
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                FrameHandler.checkParams(GetRPRequestParams.NO_CAMERA_PERMISSION)
                return
            }

            // The listener runs on the main executor once the future completes, so get() returns
            // without waiting. bindToCamera takes the lock again itself because it runs after this
            // block has exited.
            cameraProviderFuture.value.addListener({
                try {
                    val provider = cameraProviderFuture.value.get() as CameraProvider
                    bindToCamera(provider)
                } catch (e: ImageCaptureFailedForSpecificCombinationQuirk) {
                    FrameHandler.checkParams(GetRPRequestParams.CAMERA_ACCESS_ERROR)
                } catch (e: ExecutionException) {
                    // Both execution and interruption failures map to the same concurrency code.
                    FrameHandler.checkParams(GetRPRequestParams.CONCURRENCY_ERROR)
                } catch (e: InterruptedException) {
                    FrameHandler.checkParams(GetRPRequestParams.CONCURRENCY_ERROR)
                }
            }, ContextExecutors.mainExecutor(context))
        }
    }

    fun hasFlash(): Boolean {
        val cameraInfo = camera?.cameraInfo()
        // Falls back to the device-wide flash feature when no camera is bound or the camera info
        // yields null.
        return cameraInfo?.n() ?: context.packageManager.hasSystemFeature(
                PackageManager.FEATURE_CAMERA_FLASH
            )
    }

    fun stopCamera() {
        synchronized(this) {
            // Repeated calls after the first do nothing until another bind succeeds.
            if (bound) {
                bound = false
                lifecycleOwner = null
                cameraBinding?.lifecycleProvider?.unbindAll()
                // Teardown is deferred to the release executor and takes this lock again there, so
                // it waits for any bind in progress.
                shareParams.releaseExecutor.execute { releaseCameraResources() }
            }
        }
    }

    private fun bindToCamera(provider: CameraProvider) {
        synchronized(this) {
            if (bound) return

            cameraBinding = provider
            // With no matching camera it returns silently: no error is reported and bound stays
            // false.
            if (!provider.lifecycleProvider.hasCamera(cameraSelector)) {
                return
            }
            try {
                // cameraBinding was just assigned the non-null provider, so the else branch is the
                // one that runs.
                if (cameraBinding == null) {
                    FrameHandler.checkParams(GetRPRequestParams.CAMERA_PROVIDER_ERROR)
                } else {
                    val rotation = previewView.display.rotation
                    // Clears any earlier use cases before the new group is bound.
                    cameraBinding?.lifecycleProvider?.unbindAll()
                    // The viewport follows the screen orientation
                    val previewProperSize =
                        if (previewView.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                            previewSize
                        else
                            Size(
                                previewSize.height,
                                previewSize.width
                            )

                    // The same selector instance is applied to both the preview and the analysis
                    // config.
                    val sizeSelector = SizeSelector.INotificationSideChannel().apply {
                        d = RatioStrategy.DEFAULT
                        e = SizeStrategy(previewSize)
                        a = 1
                    }.let { SizeSelector(it.d, it.e, it.b, it.a) }

                    val previewConfig = PreviewUseCase.Builder().run {
                        config.c(UseCaseOptions.SIZE_SELECTOR_OPTION, sizeSelector)
                        NotificationManagerCompat(NotificationCompatSideChannelService.b(config))
                    }
                    UseCaseOptions.validate(previewConfig)

                    val preview = PreviewUseCase(previewConfig).apply {
                        Pair.e()
                        setSurfaceProvider(previewView.surfaceProvider)
                    }

                    // The aspect ratio comes from the orientation-adjusted size; in portrait that
                    // is 1080:1920, paired with the current display rotation.
                    val viewport = CropViewport.Builder(
                        Rational(
                            previewProperSize.width,
                            previewProperSize.height
                        ), rotation
                    ).apply {
                        scaleType = 3
                    }.build()

                    val analysisConfig = FrameAnalysis.Builder().run {
                        config.c(AnalysisConfig.STRATEGY_OPTION, 0)
                        config.c(UseCaseOptions.SIZE_SELECTOR_OPTION, sizeSelector)
                        config.c(UseCaseOptions.MODE_OPTION, 0)
                        config.c(AnalysisConfig.FORMAT_OPTION, 1)
                        AnalysisConfig(NotificationCompatSideChannelService.b(config))
                    }
                    UseCaseOptions.validate(analysisConfig)

                    val frameAnalysis = FrameAnalysis(analysisConfig).apply {
                        // Frames are delivered on shareParams, which is used as the executor.
                        setAnalyzer(shareParams, frameAnalyzer.value)
                    }

                    val useCaseGroup = CameraUseCases.RemoteActionCompatParcelizer().run {
                        b.add(preview)
                        b.add(frameAnalysis)
                        d = viewport
                        // Two use cases were just added, so this check passes here.
                        if (b.isEmpty()) {
                            throw IllegalArgumentException("UseCase must not be empty.")
                        }
                        // Every effect needs a supported target, and no two effects may share one
                        var usedTargets = 0
                        for (effect in c) {
                            val targets = effect.targets
                            val supported = CameraUseCases.RemoteActionCompatParcelizer.a
                            val contains = supported.contains(targets)
                            val targetName = EffectTargets.describe(targets)
                            val supportedNames = ArrayList<String>()
                            for (target in supported) {
                                supportedNames.add(EffectTargets.describe(target as Int))
                            }
                            // The message is built for every effect but thrown only when the
                            // target is unsupported.
                            val message = String.format(
                                Locale.US,
                                "Effects target %s is not in the supported list %s.",
                                targetName,
                                "[" + BaseResultPageFragment.join(", ", supportedNames) + "]"
                            )
                            if (!contains) {
                                throw IllegalArgumentException(message)
                            }
                            val overlap = usedTargets and targets
                            if (overlap > 0) {
                                throw IllegalArgumentException(
                                    String.format(
                                        Locale.US,
                                        "More than one effects has targets %s.",
                                        EffectTargets.describe(overlap)
                                    )
                                )
                            }
                            usedTargets = usedTargets or targets
                        }
                        CameraUseCases(d, b, c)
                    }
                    // Only exceptions thrown by bindToLifecycle are caught here; the validation
                    // exceptions above fall through to the outer catch.
                    try {
                        lifecycleOwner?.let {
                            camera = cameraBinding?.lifecycleProvider?.bindToLifecycle(it, cameraSelector, useCaseGroup)
                        }
                    } catch (e: IllegalArgumentException) {
                        // leave the camera unbound
                        FrameHandler.checkParams(GetRPRequestParams.CAMERA_ACCESS_ERROR)
                        // Returning here leaves bound false, so a later bind attempt can try
                        // again.
                        return
                    }
                }
                // Later bind attempts return early until stopCamera clears the flag.
                bound = true
            } catch (e: Exception) {
                // Any other failure, including the effect validation exceptions, is reported the
                // same way and also leaves bound false.
                FrameHandler.checkParams(GetRPRequestParams.CAMERA_ACCESS_ERROR)
            }
        }
    }

    private fun handleTouchEvent(
        event: MotionEvent,
    ): Boolean {
        // This matches the raw action, so pointer-down and pointer-up events of multi-touch
        // gestures fall to the else branch and are not consumed.
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                true
            }

            MotionEvent.ACTION_UP -> {
                // Taps are still consumed when no camera is bound, but they are ignored.
                if (camera == null) return true
                if (focusOnTouch) {
                    Pair.e()
                    val point =
                        previewView.meteringPointFactory.d(event.x, event.y)
                    val focusRequest = FocusRequest(FocusRequest.Builder(point))
                    camera?.cameraControl()?.startFocus(focusRequest)
                    // A 25dp radius in pixels; at density 2 that is 50px, which gives a 100px
                    // square ring centred on the tap.
                    val objectRadius =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 25f,
                            context.resources.displayMetrics
                        )
                    val rect = RectF(
                        event.x - objectRadius, event.y - objectRadius,
                        event.x + objectRadius, event.y + objectRadius
                    )
                    focusRingView.focusRect = rect
                    focusRingView.paint.apply {
                        color = Color.GREEN
                        style = Paint.Style.STROKE
                        // Unlike the radius, the stroke width uses the system display metrics.
                        strokeWidth = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 1f,
                            Resources.getSystem().displayMetrics
                        )
                    }
                    focusRingView.invalidate()
                    // After 700 ms the ring view is asked to clear itself on its next draw.
                    mainHandler.postDelayed({ invalidateFocusRing() }, 700)
                }
                true
            }

            else -> {
                false
            }
        }
    }

    private fun releaseCameraResources() {
        synchronized(this) {
            // Only release when no new binding has started in the meantime
            if (lifecycleOwner == null) {
                // Issue descriptions are collected and logged at SEVERE level only when at least
                // one exists.
                val issues = rpHandler.renderer?.diagnostics?.issues?.map { it.description }?.toList()
                if (!issues.isNullOrEmpty()) {
                    rpHandler.errorListener?.let { listener ->
                        val error = RenderingException("Issues detected with Vulkan: " + issues.joinToString())
                        (listener as AccountRegistrationKeyParams).client.analyticsLogger?.let { logger ->
                            logger.eventLog.log(Level.SEVERE, error)
                            logger.eventLog.send()
                        }
                    }
                }
                // The renderer is released and its reference dropped before the coroutine cleanup.
                rpHandler.renderer?.release()
                rpHandler.renderer = null
                // Blocks the release executor's thread until the coroutine completes.
                CoroutineRunner.runBlocking(
                    r8lambda6KvcByhXf4lLbDDbL2AsHGqqszs.a as CoroutineContext,
                    ConfirmRPRequestForDeviceLinkResp(rpHandler, null)
                )
                RenderScript.releaseAllContexts()
                // Marks the teardown as complete; bindCamera resets this flag.
                shareParams.cameraReleased.set(true)
            }
        }
    }

    private fun invalidateFocusRing() {
        focusRingView.clearRequested = true
        focusRingView.invalidate()
    }

    private fun analyzeFrame(element: PaddingElement) {
        // Frames that arrive while unbound are skipped, but they are still closed below.
        if (bound) {
            val width = element.g()
            val height = element.d()
            val rotation = element.a().rotationDegrees()
            // The display can be null, in which case the rotation is null and the frame counts as
            // not landscape.
            val displayRotation = previewView.display?.rotation
            val isLandscape =
                displayRotation == Surface.ROTATION_90 || displayRotation == Surface.ROTATION_270
            val isSwapped =
                rotation == 90 || rotation == 270
            val currentPreviewWidth = previewWidth
            val currentPreviewHeight = previewHeight
            // A 1920x1080 frame rotated 90 on a ROTATION_0 display gives isLandscape false and
            // isSwapped true, so the preview becomes 1080x1920.
            if (isLandscape != isSwapped) {
                previewWidth = height
                previewHeight = width
            } else {
                previewWidth = width
                previewHeight = height
            }
            if (currentPreviewWidth != previewWidth ||
                currentPreviewHeight != previewHeight
            ) {
                val newWidth = previewWidth
                val newHeight = previewHeight
                // Copies the values into locals so the posted update uses this frame's size even
                // if later frames change the fields.
                rpHandler.mainHandler.post { FrameHandler.updateTextureSize(rpHandler, newWidth, newHeight) }
            }
            try {
                // A frame is processed only when the handler accepts it and processing is enabled.
                if (rpHandler.acceptsFrame(element) && rpHandler.processingEnabled) {
                    val startTime = System.nanoTime()
                    rpHandler.processFrame(element)
                    val endTime = System.nanoTime()
                    if (Build.VERSION.SDK_INT >= 31) {
                        // Reports the processing time in nanoseconds to the performance hint
                        // session; this API exists only from SDK 31.
                        rpHandler.hintSession?.reportActualWorkDuration(endTime - startTime)
                    }
                }
            } catch (e: RenderingException) {
                rpHandler.errorListener?.let { listener ->
                    (listener as AccountRegistrationKeyParams).client.analyticsLogger?.let { logger ->
                        logger.eventLog.log(Level.SEVERE, e)
                        logger.eventLog.send()
                    }
                }
                // After a rendering error the handler is marked as stopped and failed.
                rpHandler.running = false
                rpHandler.failed = true
            }
        }
        // The frame is closed whether it was processed, skipped or ended in a caught
        // RenderingException.
        element.close()
    }
}
