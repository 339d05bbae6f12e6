/*
 * Assembles one capture session's collaborators from a host, a session id, a client token, flow
 * settings, a listener and a result holder, and exposes them through ScanResult. Every analyzer,
 * sensor, uploader, reporter and the engine share a single StateStore, passing its state and event
 * channels to each other, often wrapped read-only. Most collaborators are lazy, but the JSON
 * store, options, event collector, sensor source, motion and tilt trackers and ambient monitor are
 * built during construction, which already resolves context() and stateStore(). The capture engine
 * takes all the others as arguments, so the first start, stop or cancel builds the whole remaining
 * graph.
 */
package com.jallelor.sdk.core.dispatch

import android.content.Context
import android.os.SystemClock

import com.jallelor.sdk.api.exception.AudioAttributesImplBaseParcelizer
import com.jallelor.sdk.core.camera.CameraParams
import com.jallelor.sdk.core.capture.CaptureListener
import com.jallelor.sdk.core.client.ClientSession
import com.jallelor.sdk.core.defaults.TokenSession
import com.jallelor.sdk.core.components.AmbientMonitor
import com.jallelor.sdk.core.geometry2.CameraController
import com.jallelor.sdk.core.components.CaptureEngine
import com.jallelor.sdk.core.components.EventSink
import com.jallelor.sdk.core.components.FaceAnalyzer
import com.jallelor.sdk.core.components.FrameAnalyzer
import com.jallelor.sdk.core.components.FrameUploader
import com.jallelor.sdk.core.components.LightingAnalyzer
import com.jallelor.sdk.core.components.MotionSensor
import com.jallelor.sdk.core.frame.ResultHolder
import com.jallelor.sdk.core.components.SensorSource
import com.jallelor.sdk.core.components.SessionReporter
import com.jallelor.sdk.core.components.StateStore
import com.jallelor.sdk.core.components.TiltSensor
import com.jallelor.sdk.core.defaults.CaptureFlow
import com.jallelor.sdk.core.defaults.DefaultAmbientMonitor
import com.jallelor.sdk.core.defaults.DefaultClientSession
import com.jallelor.sdk.core.defaults.DefaultFaceAnalyzer
import com.jallelor.sdk.core.defaults.DefaultFrameAnalyzer
import com.jallelor.sdk.core.defaults.DefaultFrameUploader
import com.jallelor.sdk.core.defaults.DefaultLightingAnalyzer
import com.jallelor.sdk.core.defaults.DefaultMotionSensor
import com.jallelor.sdk.core.defaults.DefaultSessionReporter
import com.jallelor.sdk.core.defaults.EventCollector
import com.jallelor.sdk.core.defaults.SensorMonitor
import com.jallelor.sdk.core.defaults.SensorTypes
import com.jallelor.sdk.core.diagnostics.DiagnosticsLog
import com.jallelor.sdk.core.engine.DefaultCaptureEngine
import com.jallelor.sdk.core.metrics.LogMetricsReporter
import com.jallelor.sdk.core.motion.TiltDetector
import com.jallelor.sdk.core.options.Options
import com.jallelor.sdk.core.progress.ProgressTracker
import com.jallelor.sdk.core.screen.ScreenController
import com.jallelor.sdk.core.session.ScanProcess
import com.jallelor.sdk.core.session3.ScanResult
import com.jallelor.sdk.core.session3.SessionHost
import com.jallelor.sdk.core.storage.JsonStoreFactory
import com.jallelor.sdk.core.store.JsonStore

import org.json.JSONObject

import unnamed.CaptureResult
import unnamed.ReadOnlyEvents
import unnamed.ReadOnlyState

/**
 * captureResult is handed to nearly every component built here, and navigation is both what
 * resultHolder() returns and what each new CaptureProcess receives.
 */
class CaptureComponent(
    private val sessionHost: SessionHost,
    private val sessionId: String,
    private val clientToken: String,
    private val settings: CaptureFlow,
    private val listener: TokenSession,
    private val navigation: ResultHolder,
    private val captureResult: CaptureResult,
) : ScanResult {

    /**
     * Must stay declared above store and config, because Kotlin runs property initializers in
     * order and store calls context() during construction; moved below, appContext would still be
     * null then.
     */
    private val appContext: Lazy<Context> = lazy { sessionHost.context() }

    private val verifier: Lazy<ScreenController> = lazy { sessionHost.screenController() }

    /**
     * The single shared state hub; sensorSource reads it during construction, so it is in practice
     * created eagerly.
     */
    private val pipeline: Lazy<StateStore> = lazy { StateStore() }

    /**
     * Created on first use by the frame analyzer, client session, uploader or engine; the same
     * instance is shared by all of them.
     */
    private val cameraConfig: Lazy<DiagnosticsLog> = lazy { DiagnosticsLog() }

    /**
     * Built eagerly from context(), so it depends on appContext being initialized first.
     */
    private val store: JsonStore<JSONObject> = JsonStoreFactory.create(context())

    /**
     * Options are read once here, and options() returns this same object on every call, so it
     * depends on store being declared above.
     */
    private val config: Options = jsonStore().options()

    /**
     * The same instance is returned by eventSink() and eventCollector() and passed to the engine.
     */
    private val collector = EventCollector()

    /**
     * faceState reaches this analyzer read-only, while the face analyzer uses it too, so both see
     * one face state.
     */
    private val frameAnalyzerLazy: Lazy<FrameAnalyzer> = lazy {
        DefaultFrameAnalyzer(
            context(),
            diagnosticsLog(),
            stateStore().cameraParams(),
            stateStore().previewSize(),
            stateStore().frameEvents(),
            stateStore().frameMetadataEvents(),
            stateStore().frameMetadata(),
            stateStore().cameraApi(),
            stateStore().scaleFactor(),
            stateStore().cameraInfo(),
            stateStore().frameResults(),
            options().frameOptions(),
            ReadOnlyEvents(stateStore().analysisEvents()),
            ReadOnlyEvents(stateStore().feedbackEvents()),
            ReadOnlyState(stateStore().faceState(), null),
            captureResult,
        )
    }

    /**
     * statusText is passed here without a read-only wrapper, while the session reporter receives
     * it read-only.
     */
    private val lightingAnalyzerLazy: Lazy<LightingAnalyzer> = lazy {
        DefaultLightingAnalyzer(
            context(),
            ReadOnlyState(stateStore().cameraParams(), null),
            ReadOnlyState(stateStore().previewSize(), null),
            ReadOnlyState(stateStore().exposureState(), null),
            stateStore().statusText(),
            ReadOnlyEvents(stateStore().lightingEvents()),
            stateStore().lightingSamples(),
            stateStore().lightingResults(),
            options().lightingOptions(),
            captureResult,
        )
    }

    /**
     * Receives this component itself, so the analyzer can reach the other accessors it exposes.
     */
    private val dataFactory: Lazy<FaceAnalyzer> = lazy {
        DefaultFaceAnalyzer(
            context(),
            this,
            captureFlow().mode(),
            ReadOnlyState(stateStore().faceState(), null),
            stateStore().faceEvents(),
            stateStore().faceDetected(),
            ReadOnlyState(stateStore().cameraParams(), null),
            stateStore().faceCentered(),
            captureResult,
        )
    }

    /**
     * One source feeds both the motion and tilt trackers, which read the same sensorReadings and
     * sensorEvents it writes to.
     */
    private val sensorSource: SensorSource = SensorMonitor(
        context(),
        // Sensor type ids to listen to
        SensorTypes(setOf(1, 10, 4, 9, 11)),
        stateStore().sensorEvents(),
        stateStore().sensorState(),
        stateStore().sensorReadings(),
        stateStore().motionState(),
        captureResult,
    )

    /**
     * Built eagerly, and motionSensor() returns this instance directly.
     */
    private val motionTracker: MotionSensor = DefaultMotionSensor(
        sensorSource,
        stateStore().motionState(),
        stateStore().sensorReadings(),
        ReadOnlyEvents(stateStore().sensorEvents()),
        captureResult,
    )

    /**
     * Shares sensorSource, motionState and sensorReadings with the motion tracker; tiltSensor()
     * returns this instance.
     */
    private val tiltTracker: TiltSensor = TiltDetector(
        sensorSource,
        stateStore().motionState(),
        stateStore().sensorReadings(),
        ReadOnlyEvents(stateStore().sensorEvents()),
        captureResult,
    )

    /**
     * Writes ambientState, which the client session later reads through a read-only wrapper.
     */
    private val ambientMonitor: AmbientMonitor = DefaultAmbientMonitor(
        context(),
        stateStore().ambientState(),
        captureResult,
    )

    /**
     * In this class, only the uploader uses the progress tracker.
     */
    private val stateLazy: Lazy<ProgressTracker> = lazy { ProgressTracker() }

    /**
     * Building this calls cameraController(), which can throw; Kotlin's default lazy keeps no
     * value when the initializer throws, so the next access tries again.
     */
    private val registry: Lazy<ClientSession> = lazy {
        DefaultClientSession(
            context(),
            clientToken,
            captureFlow(),
            diagnosticsLog(),
            ReadOnlyState(stateStore().sensorState(), null),
            ReadOnlyState(stateStore().ambientState(), null),
            cameraController(),
            listener,
        )
    }

    /**
     * Needs clientSession().token(), so the first uploader access also builds the client session
     * and queries the camera controller.
     */
    private val uploaderLazy: Lazy<FrameUploader> = lazy {
        DefaultFrameUploader(
            context(),
            resultHolder(),
            progressTracker(),
            sessionId,
            clientToken,
            captureFlow().timing(),
            LogMetricsReporter(diagnosticsLog()),
            clientSession().token(),
            stateStore().uploadEvents(),
            options().uploadOptions(),
            options().retryOptions(),
            ReadOnlyEvents(stateStore().uploadProgress()),
            stateStore().frameCount(),
            captureResult,
        )
    }

    /**
     * The four level values come from the JSON store's limits, not from the StateStore, and are
     * wrapped read-only like the rest.
     */
    private val reporterLazy: Lazy<SessionReporter> = lazy {
        DefaultSessionReporter(
            ReadOnlyState(stateStore().cameraParams(), null),
            ReadOnlyState(stateStore().previewSize(), null),
            ReadOnlyState(stateStore().statusText(), null),
            ReadOnlyState(stateStore().cameraApi(), null),
            ReadOnlyState(jsonStore().limits().lighting().lightingLevel(), null),
            ReadOnlyState(jsonStore().limits().distance().distanceLevel(), null),
            ReadOnlyState(jsonStore().limits().motion().motionLevel(), null),
            ReadOnlyState(jsonStore().limits().pose().poseLevel(), null),
            ReadOnlyState(stateStore().sessionState(), null),
            ReadOnlyState(stateStore().errorState(), null),
            ReadOnlyEvents(stateStore().reportEvents()),
            ReadOnlyEvents(stateStore().warningEvents()),
            stateStore().reportText(),
            captureResult,
        )
    }

    /**
     * Arguments are evaluated in order, so each lazy collaborator is built here; the session
     * reporter is created only when resultHolder().reportingEnabled() is true, and null is passed
     * otherwise.
     */
    private val engine: Lazy<CaptureEngine> = lazy {
        DefaultCaptureEngine(
            context(),
            cameraController(),
            resultHolder(),
            jsonStore(),
            frameAnalyzer(),
            lightingAnalyzer(),
            faceAnalyzer(),
            frameUploader(),
            ambientMonitor,
            motionSensor(),
            tiltSensor(),
            if (resultHolder().reportingEnabled()) sessionReporter() else null,
            stateStore(),
            clientToken,
            sessionId,
            diagnosticsLog(),
            clientSession(),
            eventCollector(),
            captureResult,
        )
    }

    /**
     * Returns the same collector instance that the engine holds.
     */
    override fun eventSink(): EventSink = eventCollector()

    /**
     * The screen controller is released before the engine is cancelled; if start was never called,
     * this call builds the engine first.
     */
    override fun cancel() {
        screenController().release()
        captureEngine().cancel()
    }

    /**
     * Same order as cancel: release the screen controller, then stop the engine.
     */
    override fun stop() {
        screenController().release()
        captureEngine().stop()
    }

    /**
     * The first call builds the engine and every lazy collaborator it depends on.
     */
    override fun start() {
        captureEngine().start()
    }

    private fun captureEngine(): CaptureEngine = engine.value

    private fun sessionReporter(): SessionReporter = reporterLazy.value

    private fun frameUploader(): FrameUploader = uploaderLazy.value

    private fun clientSession(): ClientSession = registry.value

    private fun progressTracker(): ProgressTracker = stateLazy.value

    /**
     * Each call returns a new CaptureProcess that takes the given scanResult together with this
     * component's own navigation and captureResult.
     */
    override fun createProcess(
        scanResult: ScanResult,
        captureListener: CaptureListener,
        params: CameraParams,
    ): ScanProcess = CaptureProcess(scanResult, captureListener, params, navigation, captureResult)

    override fun tiltSensor(): TiltSensor = tiltTracker

    override fun motionSensor(): MotionSensor = motionTracker

    private fun faceAnalyzer(): FaceAnalyzer = dataFactory.value

    private fun lightingAnalyzer(): LightingAnalyzer = lightingAnalyzerLazy.value

    private fun frameAnalyzer(): FrameAnalyzer = frameAnalyzerLazy.value

    fun eventCollector(): EventCollector = collector

    override fun options(): Options = config

    fun jsonStore(): JsonStore<JSONObject> = store

    fun diagnosticsLog(): DiagnosticsLog = cameraConfig.value

    override fun stateStore(): StateStore = pipeline.value

    /**
     * Not cached: every call goes back to the host, and the declared exception is visible to Java
     * callers.
     */
    @Throws(AudioAttributesImplBaseParcelizer::class)
    private fun cameraController(): CameraController = sessionHost.cameraController()

    /**
     * Obtained from the host once and then reused, so cancel and stop release the same controller.
     */
    override fun screenController(): ScreenController = verifier.value

    override fun context(): Context = appContext.value

    fun resultHolder(): ResultHolder = navigation

    override fun captureFlow(): CaptureFlow = settings

    /**
     * These counters belong to the class and are shared by every CaptureComponent instance.
     */
    companion object {
        @JvmField
        var callCount = 0

        @JvmField
        var cachedUptime = 0

        // Refreshes the cached uptime only once every 6334652 calls
        @JvmStatic
        fun uptimeTick(): Int {
            // The post-increment means the first call sees 0 and refreshes; with callCount at 0,
            // calls 2 through 6334652 return the cached value, and call 6334653 refreshes again.
            if (callCount++ % 6334652 != 0) return cachedUptime
            // toInt keeps only the low 32 bits, so an uptime above Int.MAX_VALUE milliseconds
            // (about 24.8 days) comes out negative.
            cachedUptime = SystemClock.uptimeMillis().toInt()
            return cachedUptime
        }
    }

}
