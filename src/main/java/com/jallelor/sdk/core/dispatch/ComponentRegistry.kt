/*
 * Builds and caches the parts of one capture session from the settings, session config, result
 * holder and capture result passed to the constructor. Every component except the permit gate sits
 * behind a Kotlin lazy delegate, so it is built on first request and that same instance goes to
 * every later caller. The delegates pull one another in through the private getters, so the graph
 * resolves itself whichever ComponentSource entry point is called first. The configured claim type
 * chooses between a liveness and a genuine-presence variant of both the flow and the engine. A
 * companion object keeps a process-wide counter and cached random value.
 */
package com.jallelor.sdk.core.dispatch

import com.jallelor.sdk.core.camera.CameraParams
import com.jallelor.sdk.core.checks.OptionChecks
import com.jallelor.sdk.core.contract.ComponentSource
import com.jallelor.sdk.core.session3.ScanResult
import com.jallelor.sdk.core.defaults.DefaultBitmapSource
import com.jallelor.sdk.core.defaults.DefaultFrameAnalyzer
import com.jallelor.sdk.core.defaults.DefaultIndicator
import com.jallelor.sdk.core.defaults.DefaultProgressTracker
import com.jallelor.sdk.core.defaults.DefaultShape
import com.jallelor.sdk.core.defaults.DefaultTicker
import com.jallelor.sdk.core.defaults.DefaultTracker
import com.jallelor.sdk.core.defaults.DefaultWrapper
import com.jallelor.sdk.core.defaults.ErrorRelay
import com.jallelor.sdk.core.defaults.LivenessEngine
import com.jallelor.sdk.core.defaults.LivenessFlow
import com.jallelor.sdk.core.defaults.PresenceEngine
import com.jallelor.sdk.core.defaults.PresenceFlow
import com.jallelor.sdk.core.frame.BitmapSource
import com.jallelor.sdk.core.frame.CaptureEngine
import com.jallelor.sdk.core.frame.CaptureFlags
import com.jallelor.sdk.core.frame.Screen2
import com.jallelor.sdk.core.frame.FrameAnalyzer
import com.jallelor.sdk.core.frame.Indicator
import com.jallelor.sdk.core.frame.Launcher
import com.jallelor.sdk.core.frame.ProgressTracker
import com.jallelor.sdk.core.frame.ResultHolder
import com.jallelor.sdk.core.frame.Shape
import com.jallelor.sdk.core.frame.Ticker
import com.jallelor.sdk.core.frame.Tracker
import com.jallelor.sdk.core.frame.Wrapper
import com.jallelor.sdk.core.geometry2.PermitGate
import com.jallelor.sdk.core.options.ClaimType
import com.jallelor.sdk.core.state2.SessionConfig
import com.jallelor.sdk.core.extends_.OrientationLauncher
import com.jallelor.sdk.core.tasks.DefaultTaskRunner
import unnamed.CaptureResult
import unnamed.ReadOnlyEventStream
import unnamed.ReadOnlyValueStream
import kotlin.Lazy
import java.util.Random

/**
 * Implements ComponentSource by wiring its two entry points, getLauncher and
 * createDefaultComponent, to lazily built graphs. Kotlin's default lazy is synchronized, so each
 * delegate runs its initializer at most once even when reached from several threads. As a result,
 * a component shared by several consumers, such as the selected flow, the progress tracker or the
 * indicator, is one object, not a copy per consumer.
 */
@Suppress("unused")
class ComponentRegistry(
    private val settings: ScanResult,
    private val config: SessionConfig,
    private val flowFactory: CameraParams,
    private val resources: ResultHolder,
    private val captureResult: CaptureResult
) : ComponentSource {

    /**
     * Built only through getWrapper, which the progress tracker calls, so it is created the first
     * time the progress tracker is.
     */
    private val longLazy: Lazy<Wrapper> = lazy {
        DefaultWrapper(getSettings().platform().wrapperBackend(), DefaultTaskRunner())
    }

    /**
     * Reached only by the genuine-presence engine. Several of the same streams, such as
     * statusUpdates and boundsState, are passed raw here and wrapped in ReadOnlyValueStream
     * elsewhere, so changing a stream's wrapping here does not change what other components
     * receive.
     */
    private val transientLazy: Lazy<BitmapSource> = lazy {
        DefaultBitmapSource(
            getSettings().context(),
            getResources(),
            getSettings().appearance().settings(),
            getSettings().streams().statusUpdates(),
            getSettings().streams().boundsState(),
            ReadOnlyValueStream(getSettings().streams().previewState(), null),
            ReadOnlyValueStream(getSettings().streams().exposureState(), null),
            ReadOnlyValueStream(getSettings().streams().focusState(), null),
            ReadOnlyValueStream(getSettings().streams().zoomState(), null),
            ReadOnlyEventStream(getSettings().streams().previewEvents()),
            getCaptureResult()
        )
    }

    /**
     * Receives warnings and errors raw, while the frame analyzer and presence engine get the same
     * streams wrapped in ReadOnlyEventStream. Only the liveness engine pulls this relay in.
     */
    private val importLazy: Lazy<ErrorRelay> = lazy {
        ErrorRelay(
            getSettings().platform().reporter(),
            getSettings().streams().warnings(),
            getSettings().streams().errors(),
            getCaptureResult()
        )
    }

    // The capture flow depends on the configured claim type.
    private val selectorLazy: Lazy<Screen2> = lazy {
        // As an expression, this when must cover every ClaimType value to compile, so adding a
        // claim type needs a branch here and in the engine selector below. If a branch's object is
        // not a Screen2, the cast throws ClassCastException on first access, not at construction.
        when (getConfig().claimType()) {
            // The liveness flow gets CaptureFlags built from the primary flag alone. The presence
            // branch passes two more values, so the two flows may see different flag sets for the
            // same config.
            ClaimType.LIVENESS -> LivenessFlow(
                getSettings().context(),
                ReadOnlyEventStream(getSettings().streams().primaryCues()),
                ReadOnlyEventStream(getSettings().streams().secondaryCues()),
                ReadOnlyValueStream(getSettings().streams().cueState(), null),
                getSettings().streams().detectionState(),
                getResources(),
                getSettings().appearance().settings(),
                getSettings().streams().instructionEvents(),
                getSettings().streams().flowEvents(),
                getSettings().platform().feedback(),
                getSettings().streams().progressState(),
                getSettings().streams().brightnessState(),
                getSettings().streams().distanceState(),
                getSettings().streams().alignmentState(),
                ReadOnlyValueStream(getSettings().streams().lightingState(), null),
                ReadOnlyValueStream(getSettings().streams().motionState(), null),
                getSettings().streams().resultEvents(),
                getSettings().streams().cancelEvents(),
                ReadOnlyValueStream(getSettings().streams().completionState(), null),
                getSettings().flowAssets(),
                CaptureFlags(getConfig().isPrimaryEnabled()),
                getCaptureResult()
            )
            // The third flag comes from OptionChecks applied to the raw option value, not from a
            // dedicated getter on the config.
            ClaimType.GENUINE_PRESENCE -> PresenceFlow(
                getSettings().context(),
                getSettings().streams().presenceEvents(),
                ReadOnlyEventStream(getSettings().streams().presenceCues()),
                ReadOnlyEventStream(getSettings().streams().presenceHints()),
                ReadOnlyValueStream(getSettings().streams().presenceState(), null),
                ReadOnlyValueStream(getSettings().streams().presenceProgressState(), null),
                getResources(),
                getSettings().appearance().settings(),
                getSettings().streams().instructionEvents(),
                getSettings().streams().flowEvents(),
                getSettings().platform().feedback(),
                getSettings().streams().progressState(),
                getSettings().streams().brightnessState(),
                getSettings().streams().distanceState(),
                getSettings().streams().alignmentState(),
                ReadOnlyValueStream(getSettings().streams().lightingState(), null),
                ReadOnlyValueStream(getSettings().streams().motionState(), null),
                getSettings().streams().resultEvents(),
                getSettings().streams().cancelEvents(),
                ReadOnlyValueStream(getSettings().streams().completionState(), null),
                getSettings().flowAssets(),
                CaptureFlags(
                    getConfig().isPrimaryEnabled(),
                    getConfig().isSecondaryEnabled(),
                    OptionChecks.isEnabled(getConfig().rawOption())
                ),
                getCaptureResult()
            )
        } as Screen2
    }

    /**
     * Building the launcher forces the selected flow to be built first. The launcher and either
     * engine therefore share one flow instance, whichever of getLauncher or createDefaultComponent
     * runs first.
     */
    private val eLazy: Lazy<Launcher> = lazy {
        OrientationLauncher(
            getSettings().orientationSensor(),
            getSettings().appearance().settings().cameraMode(),
            getSelector()
        )
    }

    /**
     * Created eagerly with the registry, not lazily. This one gate is passed to both the shape and
     * the genuine-presence engine, so state either of them leaves in it is seen by the other.
     */
    private val voidConfig: PermitGate = PermitGate()

    /**
     * Takes capture mode and quality straight from the config each time it is built. Because it is
     * lazy, later config changes do not reach an already built shape.
     */
    private val doubleLazy: Lazy<Shape> = lazy {
        DefaultShape(
            getSettings().context(),
            getConfig().captureMode(),
            getConfig().captureQuality(),
            getSettings().streams().shapeEvents(),
            voidConfig,
            getSettings().streams().uiEvents(),
            getSettings().platform().announcer(),
            getSettings().platform().feedback(),
            getCaptureResult()
        )
    }

    /**
     * Pulls in the wrapper. In the shown code the progress tracker is shared by the frame analyzer
     * and the genuine-presence engine.
     */
    private val classLazy: Lazy<ProgressTracker> = lazy {
        DefaultProgressTracker(
            getSettings().context(),
            getWrapper(),
            ReadOnlyValueStream(getSettings().streams().alignmentState(), null),
            getSettings().streams().uiEvents(),
            getSettings().streams().guidanceEvents(),
            getSettings().streams().metricEvents(),
            getCaptureResult()
        )
    }

    /**
     * Shared the same way as the progress tracker: the frame analyzer and the genuine-presence
     * engine get the same indicator instance.
     */
    private val publicLazy: Lazy<Indicator> = lazy {
        DefaultIndicator(
            getSettings().context(),
            getSettings().platform().indicatorRenderer(),
            getSettings().streams().guidanceEvents(),
            getSettings().streams().uiEvents(),
            ReadOnlyValueStream(getSettings().streams().indicatorState(), null),
            ReadOnlyValueStream(getSettings().streams().alignmentState(), null),
            getCaptureResult()
        )
    }

    /**
     * Built only through the liveness engine. It receives the progress tracker and indicator
     * instances, building them if needed, and passes null for one constructor slot. primaryCues,
     * secondaryCues and cueState go in raw here, while the liveness flow receives them wrapped.
     */
    private val throwLazy: Lazy<FrameAnalyzer> = lazy {
        DefaultFrameAnalyzer(
            getSettings().context(),
            getResources(),
            getProgressTracker(),
            getIndicator(),
            getConfig(),
            getSettings().streams().captureEvents(),
            null,
            getSettings().streams().overlayState(),
            getSettings().streams().faceEvents(),
            getSettings().streams().statusUpdates(),
            getSettings().streams().countState(),
            getSettings().streams().detectionState(),
            getSettings().streams().primaryCues(),
            getSettings().streams().secondaryCues(),
            getSettings().streams().cueState(),
            getSettings().streams().uiEvents(),
            getSettings().streams().promptEvents(),
            getSettings().streams().bitmapState(),
            getSettings().streams().cameraEvents(),
            ReadOnlyEventStream(getSettings().streams().warnings()),
            ReadOnlyValueStream(getSettings().streams().lightingState(), null),
            ReadOnlyValueStream(getSettings().streams().progressState(), null),
            ReadOnlyValueStream(getSettings().streams().alignmentState(), null),
            ReadOnlyValueStream(getSettings().streams().distanceState(), null),
            ReadOnlyValueStream(getSettings().streams().frameRateState(), null),
            ReadOnlyEventStream(getSettings().streams().errors()),
            getCaptureResult()
        )
    }

    /**
     * Has no constructor dependencies, but is still lazy, so both engine variants reuse one
     * instance per registry.
     */
    private val throwsLazy: Lazy<Ticker> = lazy { DefaultTicker() }

    private val shortLazy: Lazy<Tracker> = lazy { DefaultTracker() }

    // The capture engine depends on the configured claim type.
    private val defaultLazy: Lazy<CaptureEngine> = lazy {
        // Chooses the engine with the same exhaustive when as the flow. For a given config both
        // selectors take the same branch, so a liveness engine is always paired with a liveness
        // flow, and a presence engine with a presence flow.
        when (getConfig().claimType()) {
            // Building this variant, in order of arguments, pulls in the ticker, tracker, error
            // relay, frame analyzer (with its progress tracker, wrapper and indicator) and the
            // selected flow.
            ClaimType.LIVENESS -> LivenessEngine(
                getSettings().context(),
                getResources(),
                getTicker(),
                getTracker(),
                getSettings().livenessSupport(),
                getErrorRelay(),
                getFrameAnalyzer(),
                getSelector(),
                getConfig(),
                getSettings().platform().reporter(),
                getCaptureResult()
            )
            // Building this variant pulls in the ticker, indicator, bitmap source, progress
            // tracker, shape and selected flow, but never the frame analyzer or error relay. It
            // also receives the same permit gate instance as the shape.
            ClaimType.GENUINE_PRESENCE -> PresenceEngine(
                getSettings().context(),
                getResources(),
                getTicker(),
                getIndicator(),
                getBitmapSource(),
                getProgressTracker(),
                getSettings().processor(),
                getShape(),
                getSelector(),
                getConfig(),
                getSettings().streams().guidanceEvents(),
                getSettings().streams().presenceState(),
                getSettings().streams().presenceCues(),
                getSettings().streams().presenceHints(),
                getSettings().streams().statusUpdates(),
                getSettings().streams().countState(),
                getSettings().streams().trackingEvents(),
                getSettings().streams().presenceProgressState(),
                getSettings().streams().uiEvents(),
                getSettings().streams().promptEvents(),
                getSettings().streams().bitmapState(),
                getSettings().platform().announcer(),
                getSettings().streams().cameraEvents(),
                ReadOnlyValueStream(getSettings().streams().lightingState(), null),
                ReadOnlyValueStream(getSettings().streams().progressState(), null),
                ReadOnlyEventStream(getSettings().streams().presenceEvents()),
                ReadOnlyValueStream(getSettings().streams().alignmentState(), null),
                ReadOnlyEventStream(getSettings().streams().shapeEvents()),
                voidConfig,
                ReadOnlyValueStream(getSettings().streams().frameRateState(), null),
                ReadOnlyEventStream(getSettings().streams().errors()),
                ReadOnlyValueStream(getSettings().streams().boundsState(), null),
                getCaptureResult()
            )
        } as CaptureEngine
    }

    /**
     * Plain pass-throughs of constructor values, shared by reference with every component that
     * receives them.
     */
    fun getSettings(): ScanResult = settings

    fun getConfig(): SessionConfig = config

    fun getCaptureResult(): CaptureResult = captureResult

    fun getResources(): ResultHolder = resources

    /**
     * Public, so outside callers get the same flow instance that the launcher and engine hold, and
     * calling it first builds the flow early.
     */
    fun getSelector(): Screen2 = selectorLazy.value

    private fun getWrapper(): Wrapper = longLazy.value

    private fun getBitmapSource(): BitmapSource = transientLazy.value

    private fun getErrorRelay(): ErrorRelay = importLazy.value

    private fun getShape(): Shape = doubleLazy.value

    private fun getProgressTracker(): ProgressTracker = classLazy.value

    private fun getIndicator(): Indicator = publicLazy.value

    private fun getFrameAnalyzer(): FrameAnalyzer = throwLazy.value

    private fun getTicker(): Ticker = throwsLazy.value

    private fun getTracker(): Tracker = shortLazy.value

    /**
     * The first call builds the launcher and, through it, the selected flow.
     */
    override fun getLauncher(): Launcher = eLazy.value

    /**
     * Despite the name, repeated calls return the one engine built on the first call, not a new
     * component each time.
     */
    override fun createDefaultComponent(): CaptureEngine = defaultLazy.value

    companion object {
        /**
         * Kept in the companion object, so a single count and a single cached value are shared by
         * all registries in the process.
         */
        @JvmStatic
        var callCounter: Int = 0

        @JvmStatic
        var cachedRandom: Int = 0

        // Draws a new random value only on every 7366428th call.
        @JvmStatic
        fun nextCachedRandom(): Int {
            // The counter starts at 0 and is tested before it is incremented, so the first call
            // draws. With an increment after each test, call 1 draws, calls 2 to 7366428 return
            // the cached value, and call 7366429 draws again. The result ranges from 0 up to, but
            // not including, 708196753.
            if (callCounter++ % 7366428 == 0) {
                cachedRandom = Random().nextInt(708196753)
            }
            return cachedRandom
        }
    }
}
