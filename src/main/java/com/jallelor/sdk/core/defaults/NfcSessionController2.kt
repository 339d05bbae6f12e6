/*
 * Runs one NFC reading session on Android and reports its progress, regions, measurements and
 * outcomes to the UI by emitting into the many flows passed to the constructor. The init block
 * reads sessionConfig, registers an optional frameSink listener, starts five coroutine collectors
 * in the controller's own scope and then builds a state machine that runWithNfcE feeds with
 * FrameProcessed events. Many calls pass through the companion's dispatch, which takes seven
 * integers and an argument array and picks a branch from a wrapping arithmetic combination of
 * those integers. Each branch returns a controller field, runs a handler or re-enters dispatch.
 * The inline branches that touch the companion counters cursor and dispatchSeed set one from the
 * other plus a constant, modulo 128. Suspending handlers get the caller's continuation as their
 * last argument.
 */
package com.jallelor.sdk.core.defaults

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.util.Size
import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.api.exception.AudioAttributesImplBaseParcelizer
import com.jallelor.sdk.api.exception.JalleLorException
import com.jallelor.sdk.core.camera.CameraInfo
import com.jallelor.sdk.core.camera.FrameMetadata
import com.jallelor.sdk.core.camera.Orientation2
import com.jallelor.sdk.core.capture.CaptureController
import com.jallelor.sdk.core.capture.CaptureState
import com.jallelor.sdk.core.capture.FrameResult
import com.jallelor.sdk.core.capture2.ProviderSource
import com.jallelor.sdk.core.checks.CheckValues
import com.jallelor.sdk.core.collection.FaceFeedbackMapper
import com.jallelor.sdk.core.collection.MotionTypes
import com.jallelor.sdk.core.components.BitmapProvider
import com.jallelor.sdk.core.components.ClassProvider
import com.jallelor.sdk.core.components.ObjectProvider
import com.jallelor.sdk.core.components.OnSessionEndedListener
import com.jallelor.sdk.core.components.StateProvider
import com.jallelor.sdk.core.components.SubmitResult
import com.jallelor.sdk.core.components.UserConsentGate
import com.jallelor.sdk.core.config.SessionProfile
import com.jallelor.sdk.core.consent.ConsentStore
import com.jallelor.sdk.core.counters.Counters
import com.jallelor.sdk.core.defaults.ConfigValue
import com.jallelor.sdk.core.defaults.TimingTracker
import com.jallelor.sdk.core.dispatch.DispatchKeys
import com.jallelor.sdk.core.activity.BackCallback.ReadIdSuspendLambda
import com.jallelor.sdk.core.face.Face
import com.jallelor.sdk.core.flow.ResultCollector
import com.jallelor.sdk.core.frame.BitmapData
import com.jallelor.sdk.core.frame.BitmapSource
import com.jallelor.sdk.core.frame.CaptureFeedback
import com.jallelor.sdk.core.frame.CaptureProgress
import com.jallelor.sdk.core.frame.ContourData
import com.jallelor.sdk.core.frame.CountdownEventKinds
import com.jallelor.sdk.core.frame.FrameProcessor
import com.jallelor.sdk.core.frame.FrameSink
import com.jallelor.sdk.core.frame.FrameSnapshot
import com.jallelor.sdk.core.frame.NfcPage
import com.jallelor.sdk.core.frame.OpenSessionLauncher
import com.jallelor.sdk.core.frame.Outcome
import com.jallelor.sdk.core.frame.Outcome2
import com.jallelor.sdk.core.frame.OverlayState
import com.jallelor.sdk.core.frame.Predicates
import com.jallelor.sdk.core.frame.ResultHolder
import com.jallelor.sdk.core.frame.ResultSubmitter
import com.jallelor.sdk.core.frame.Screen
import com.jallelor.sdk.core.frame.Screen2
import com.jallelor.sdk.core.frame.SessionEvent
import com.jallelor.sdk.core.frame.SessionOpener
import com.jallelor.sdk.core.frame.SessionOutcome
import com.jallelor.sdk.core.frame.Shape
import com.jallelor.sdk.core.frame.TimeTicker
import com.jallelor.sdk.core.frame.Ui
import com.jallelor.sdk.core.frame.UnitTask
import com.jallelor.sdk.core.frame.Wrapper
import com.jallelor.sdk.core.geometry.RectConversions
import com.jallelor.sdk.core.geometry2.AbstractNfcSession
import com.jallelor.sdk.core.geometry2.Bounds
import com.jallelor.sdk.core.geometry2.MetadataSource
import com.jallelor.sdk.core.geometry2.PermitGate
import com.jallelor.sdk.core.geometry2.RectCalculator
import com.jallelor.sdk.core.geometry2.ValueComparator
import com.jallelor.sdk.core.geometry2.ViewTransform
import com.jallelor.sdk.core.geometry2.describe
import com.jallelor.sdk.core.geometry2.logTag
import com.jallelor.sdk.core.job.JobHandle
import com.jallelor.sdk.core.keys.DispatchKeys as KeysDispatchKeys
import com.jallelor.sdk.core.network.model.proto.ClientLuxOuterClass
import com.jallelor.sdk.core.options.FeatureOption
import com.jallelor.sdk.core.pipeline.CapturedFrame
import com.jallelor.sdk.core.pipeline.EventFactory
import com.jallelor.sdk.core.pipeline.FrameAnalyser
import com.jallelor.sdk.core.pipeline.FrameDispatcher
import com.jallelor.sdk.core.pipeline.FrameHandler
import com.jallelor.sdk.core.pipeline.FrameOutcome
import com.jallelor.sdk.core.session.EnvironmentDetector
import com.jallelor.sdk.core.session.SessionController
import com.jallelor.sdk.core.session2.SessionState
import com.jallelor.sdk.core.settings.Stopwatch
import com.jallelor.sdk.core.state.BooleanStorage
import com.jallelor.sdk.core.state2.SessionConfig
import com.jallelor.sdk.core.textconfig.FaceMetrics
import com.jallelor.sdk.core.textconfig.FailureInfo
import com.jallelor.sdk.core.tokens.KeySource
import com.tinder.StateMachine
import java.util.concurrent.Executors
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.CaptureResult
import unnamed.CoroutineSingletons
import unnamed.EventFlow
import unnamed.FlowAdapters
import unnamed.FlowCombiners
import unnamed.Launchers
import unnamed.MutableEventFlow
import unnamed.MutableValueFlow
import kotlinx.coroutines.flow.StateFlow
import unnamed.ReadIDSessionExtensionsKt
import kotlinx.coroutines.CoroutineScope
import unnamed.StateEmitter
import unnamed.VIZAnimationFragmentKt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.getDocumentNFCLocationlambda2
import unnamed.getMrzFeatureRequirement
import unnamed.getPassportInnerDataPageDrawable
import kotlin.coroutines.Continuation
import unnamed.setQrCodeFeatureRequirement

/**
 * The constructor only stores its collaborators, and the work starts in init. Init uses
 * sessionConfig, shape, frameSink, countdownSource and signalFlow3 at once, so they must be usable
 * before construction. The result and data arguments go to AbstractNfcSession, and data defaults
 * to getMrzFeatureRequirement.e().
 */
class NfcSessionController2(
    private val context: Context,
    private val nfcTagSource: ResultHolder,
    private val frameProcessor: FrameProcessor,
    private val unitTask: UnitTask,
    private val bitmapSource: BitmapSource,
    private val resultSubmitter: ResultSubmitter,
    private val frameSink: FrameSink,
    private val shape: Shape,
    private val screen: Screen2,
    private val sessionConfig: SessionConfig,
    private val eventFlow: MutableSharedFlow<Wrapper>,
    private val valueFlow: MutableStateFlow<OverlayState.Mode>,
    private val signalFlow1: MutableSharedFlow<OverlayState.Region>,
    private val signalFlow2: MutableSharedFlow<OverlayState.Signal>,
    private val signalFlow3: MutableSharedFlow<CaptureFeedback>,
    private val countdownSource: MutableStateFlow<Int>,
    private val messageSource: MutableSharedFlow<String>,
    private val documentSource: MutableStateFlow<Bitmap>,
    private val outcomeSource: MutableSharedFlow<SessionOutcome>,
    private val progressSource: MutableSharedFlow<CaptureProgress>,
    private val faceBitmapSource: MutableStateFlow<Bitmap>,
    private val captureController: CaptureController,
    private val frameMetadataSource: getDocumentNFCLocationlambda2<FrameMetadata>,
    private val previewSizeSource: StateFlow<Size>,
    private val previewSizeSource2: StateFlow<Size>,
    private val overlayEffectSource: getDocumentNFCLocationlambda2<OverlayState.Effect>,
    private val orientationSource: StateFlow<Orientation2>,
    private val shapeStateSource: getDocumentNFCLocationlambda2<Shape.State>,
    private val permitGate: PermitGate,
    private val readySource: StateFlow<Boolean>,
    private val errorSource: getDocumentNFCLocationlambda2<Throwable>,
    private val documentBoundsSource: StateFlow<Rect>,
    private val intFlow: MutableSharedFlow<CountdownEventKinds.NfcEvent>,
    private val byteFlow: MutableSharedFlow<TimeTicker>,
    private val voidFlow: getDocumentNFCLocationlambda2<CountdownEventKinds.Tick>,
    private val booleanState: Stopwatch,
    private val frameInfoFlow: FlowCollector<TimeTicker>,
    private val measurementFlow: FlowCollector<CountdownEventKinds.NfcMeasurement>,
    private val outcomeFlow: FlowCollector<Outcome2>,
    private val frameSource: FrameAnalyser,
    private val dispatcher: FrameDispatcher,
    private val stage: ObjectProvider,
    private val userConsent: UserConsentGate,
    private val classProvider: ClassProvider,
    private val stateProvider: StateProvider,
    result: CaptureResult,
    data: CoroutineDispatcher = getMrzFeatureRequirement.e()
) : AbstractNfcSession(result, data), OpenSessionLauncher {

    private var providerSource: ProviderSource? = null
    private var count = 0
    private var measurement: Double? = null
    // Gate that processWithPredicate asks with the booleanState snapshot value; awaitAndDispatch
    // refreshes it before every simple frame is dispatched.
    private val metadataSource: RectCalculator
    // Created and stopped at once in init. It is a different object from booleanState, whose
    // snapshot is what processWithPredicate tests.
    private val stopwatch: Stopwatch
    // Same instance as sessionRef: both wrap the one single-thread executor made in init, and
    // dispatch case 2 returns it.
    private val executorBridge: setQrCodeFeatureRequirement
    // Always 4, copied from synonyms in init; runCapture passes it to classProvider.submitRequest.
    private val maxAttempts: Int
    // Read in dispatch case 17 through e(); when that yields null, the case maps nothing and emits
    // no region.
    private val callbacks: MutableStateFlow<CameraInfo>
    // Same machine as disposables, built last in init from StateGraphBuilder; runWithNfcE sends it
    // FrameProcessed events.
    private val stateMachine: StateMachine<State, Event, SideEffect>

    companion object {
        // Counters that every dispatched call updates.
        private var cursor = 1
        // Read in the companion init, where it is 0, so cursorMirror ends at (0 + 121) % 128 = 121
        // after its first assignment of 1 is replaced.
        private var cursorBase = 0
        // Second rolling counter beside cursor; each inline branch that touches them derives one
        // from the other plus a constant and reduces the result modulo 128.
        private var dispatchSeed = 0
        // Set to FIT once in the companion init and used as the fit mode for every rectangle
        // mapping and view transform in case 17.
        private val scaleMode: Bounds.ScaleMode
        private var cursorMirror = 0

        init {
            cursorMirror = 1
            scaleMode = Bounds.ScaleMode.FIT
            cursorMirror = (cursorBase + 121) % 128
        }

        // Picks an operation from the mixed selector values and runs it with [args].
        @JvmStatic
        fun dispatch(
            decoyFirst: Int,
            decoySecond: Int,
            selector: Int,
            decoyThird: Int,
            decoyFourth: Int,
            args: Array<Any?>,
            selectorOffset: Int
        ): Any? {
            // The masks are bitwise combinations of selector, selectorOffset and decoySecond; they
            // feed both the quadratic term and the branch expression below.
            val notSelector = selector.inv()
            val lowMask = (notSelector or selectorOffset).inv()
            val highMask = notSelector or selectorOffset.inv()
            val crossMask = (selector or selectorOffset).inv() or (highMask or decoySecond).inv()
            val sideMask = decoySecond.inv() or highMask
            // All of this is Int arithmetic that wraps on overflow, so the chosen branch depends
            // on the exact wrapped values; linear is squared next, and quadratic is squared again
            // inside the branch expression.
            val linear = selector + selectorOffset + decoyFirst + 770105990 * decoyFourth + -157043368 * decoyThird
            val square = linear * linear
            val quadratic = 105828664 * selector + 1394048361 + 105827886 * selectorOffset + lowMask * -778 +
                crossMask * -389 + sideMask * 389 + 105828275 * decoyFirst + -227623502 * decoyFourth +
                619312264 * decoyThird + 1925971968 * square
            // Declared outside the when so case 17 can assign it only when document bounds exist;
            // it starts null on every call, so a frame without bounds emits a null document
            // rectangle.
            var viewDocumentRect: Rect? = null
            // All seven integers feed this value; a result outside 1 to 47 falls to the else
            // branch, which returns permitGate.
            return when (selector * 315592168 - 1432092672 + selectorOffset * -1000312294 +
                lowMask * -1315904462 + crossMask * -657952231 + sideMask * 657952231 +
                decoyFirst * -342360064 + decoyFourth * -2121269248 + decoyThird * 1950351360 +
                square * -66846720 + quadratic * quadratic * 261881856) {
                // Each numbered branch returns a controller field, hands args to a private helper,
                // or builds a new argument array and re-enters dispatch.
                1 -> dispatchCase1(args)
                // Returns executorBridge. The first write to dispatchSeed is replaced by the
                // second, which works out to (cursor + 25) % 128; with cursor = 1, masked = 1, the
                // OR gives 25 and dispatchSeed becomes 26.
                2 -> {
                    val controller = args[0] as NfcSessionController2
                    val current = cursor
                    dispatchSeed = ((current xor 0x4b) - ((current and 0x4b) shl 1).inv() - 1) % 128
                    val executorBridge = controller.executorBridge
                    val masked = current and 0x19
                    dispatchSeed = (masked + ((current xor 0x19) or masked)) % 128
                    executorBridge
                }
                3 -> dispatchCase3(args)
                4 -> dispatchCase4(args)
                // Returns unitTask. cursor becomes (dispatchSeed + 93) % 128, then dispatchSeed
                // becomes cursor + 1; with dispatchSeed = 0, cursor = 93 and dispatchSeed = 94.
                5 -> {
                    val controller = args[0] as NfcSessionController2
                    val current = dispatchSeed
                    val next = (((current or 0x5d) shl 1) - (current xor 0x5d)) % 128
                    cursor = next
                    val unitTask = controller.unitTask
                    dispatchSeed = ((next and 1) + (next or 1)) % 128
                    unitTask
                }
                6 -> dispatchCase6(args)
                7 -> dispatchCase7(args)
                8 -> dispatchCase8(args)
                9 -> dispatchCase9(args)
                // Reports a failure: the throwable in args[1] is wrapped with the context into
                // AudioAttributesImplBaseParcelizer and sent as SessionOutcome.Failure on
                // outcomeSource. cursor becomes dispatchSeed + 5, for example 5 from a seed of 0,
                // and the branch returns null.
                10 -> {
                    val controller = args[0] as NfcSessionController2
                    val error = args[1] as Throwable
                    controller.outcomeSource.d(
                        SessionOutcome.Failure(AudioAttributesImplBaseParcelizer(controller.context, error))
                    )
                    val current = dispatchSeed
                    cursor = ((current xor 6) + ((current and 6) shl 1) - 1) % 128
                    null
                }
                // Forwards the controller and continuation to another branch and returns its
                // result unchanged, so a suspended marker reaches the caller. dispatchSeed is set
                // from cursor both before and after the nested call, the second time reading
                // cursor afresh after that call.
                11 -> {
                    val forwarded = arrayOf<Any?>(
                        args[0] as NfcSessionController2,
                        args[1] as Continuation
                    )
                    val current = cursor
                    val masked = current and 0x13
                    val doubled = ((current xor 0x13) or masked) shl 1
                    val negated = -((current or 0x13) and masked.inv())
                    dispatchSeed = ((doubled and negated) + (negated or doubled)) % 128
                    // The opaqueValue results fill the non-selector slots of the nested call,
                    // while its selector and offset are fixed literals.
                    val first = ResultCollector.opaqueValue()
                    val second = ResultCollector.opaqueValue()
                    val third = ResultCollector.opaqueValue()
                    val result = dispatch(
                        second, first, 1748088740, ResultCollector.opaqueValue(), third, forwarded,
                        -1748088707
                    )
                    val after = cursor
                    val afterMasked = after and 0x37
                    val combined = (after xor 0x37) or afterMasked
                    dispatchSeed = (((afterMasked or combined) shl 1) - (combined xor afterMasked)) % 128
                    result
                }
                12 -> dispatchCase12(args)
                13 -> dispatchCase13(args)
                14 -> dispatchCase14(args)
                15 -> dispatchCase15(args)
                16 -> getPreviewSize(args)
                // Maps a frame's detected region and the optional document bounds into view
                // coordinates and emits both together as one Region.Changed event on signalFlow1.
                17 -> {
                    val controller = args[0] as NfcSessionController2
                    val frame = args[1] as FrameSnapshot.Data
                    val continuation = args[2] as Continuation
                    // The full image rectangle, built from the image width and height, is the
                    // reference for both the face and the document mapping below.
                    val frameRect = Rect(0, 0, frame.image().width, frame.image().height)
                    val cameraInfo = controller.callbacks.e()
                    // With no camera info nothing is mapped or emitted, and the branch still
                    // returns Unit.
                    if (cameraInfo != null) {
                        val faceArgs = arrayOfNulls<Any>(4)
                        val regionArgs = arrayOfNulls<Any>(1)
                        val detectionArgs = arrayOf<Any?>(frame.region())
                        val regionFirst = CheckValues.opaqueValue()
                        val regionSecond = CheckValues.opaqueValue()
                        val regionThird = CheckValues.opaqueValue()
                        // The frame region is converted to a RectF, then to a Rect, before it is
                        // mapped against the image rectangle, the sensor rectangle and the fit
                        // mode.
                        regionArgs[0] = RectConversions.dispatch(
                            CheckValues.opaqueValue(), detectionArgs,
                            regionSecond, regionThird, regionFirst, -844762808, 844762811
                        ) as RectF?
                        val boundsFirst = Predicates.Values.opaqueValue()
                        val boundsSecond = Predicates.Values.opaqueValue()
                        val boundsThird = Predicates.Values.opaqueValue()
                        faceArgs[0] = Bounds.dispatch(
                            Predicates.Values.opaqueValue(), 2017031115, -2017031113,
                            regionArgs, boundsThird, boundsSecond, boundsFirst
                        ) as Rect?
                        faceArgs[1] = frameRect
                        val sensorArgs = arrayOf<Any?>(cameraInfo)
                        val sensorFirst = ReadIdSuspendLambda.opaqueValue()
                        val sensorSecond = ReadIdSuspendLambda.opaqueValue()
                        // The sensor rectangle comes from the camera info; the document path below
                        // repeats the same call.
                        faceArgs[2] = CameraInfo.dispatch(
                            sensorFirst, ReadIdSuspendLambda.opaqueValue(), -1063551066,
                            ReadIdSuspendLambda.opaqueValue(), sensorSecond, sensorArgs, 1063551068
                        ) as Rect?
                        val fitMode = scaleMode
                        faceArgs[3] = fitMode
                        val mappedFirst = Predicates.Values.opaqueValue()
                        val mappedSecond = Predicates.Values.opaqueValue()
                        val mappedThird = Predicates.Values.opaqueValue()
                        val faceRect = Bounds.dispatch(
                            Predicates.Values.opaqueValue(), -512094441,
                            512094449, faceArgs, mappedThird, mappedSecond, mappedFirst
                        ) as Rect
                        // Document bounds are optional; when documentBoundsSource.e() is null,
                        // documentRect stays null and the event carries only the face rectangle.
                        val documentBounds = controller.documentBoundsSource.e()
                        val documentRect: Rect?
                        if (documentBounds != null) {
                            val documentArgs = arrayOfNulls<Any>(4)
                            documentArgs[0] = documentBounds
                            documentArgs[1] = frameRect
                            val documentSensorArgs = arrayOf<Any?>(cameraInfo)
                            val documentSensorFirst = ReadIdSuspendLambda.opaqueValue()
                            val documentSensorSecond = ReadIdSuspendLambda.opaqueValue()
                            documentArgs[2] = CameraInfo.dispatch(
                                documentSensorFirst, ReadIdSuspendLambda.opaqueValue(), -1063551066,
                                ReadIdSuspendLambda.opaqueValue(), documentSensorSecond, documentSensorArgs,
                                1063551068
                            ) as Rect?
                            documentArgs[3] = fitMode
                            val documentFirst = Predicates.Values.opaqueValue()
                            val documentSecond = Predicates.Values.opaqueValue()
                            val documentThird = Predicates.Values.opaqueValue()
                            documentRect = Bounds.dispatch(
                                Predicates.Values.opaqueValue(), -512094441,
                                512094449, documentArgs, documentThird, documentSecond, documentFirst
                            ) as Rect?
                        } else {
                            documentRect = null
                        }
                        val regionFlow = controller.signalFlow1
                        val viewArgs = arrayOf<Any?>(faceRect, cameraInfo, fitMode)
                        val viewFirst = ClientLuxOuterClass.opaqueValue()
                        val viewSecond = ClientLuxOuterClass.opaqueValue()
                        val viewThird = ClientLuxOuterClass.opaqueValue()
                        // Both mapped rectangles go through the same view transform with the same
                        // camera info and fit mode, so the face and document rectangles share one
                        // coordinate space.
                        val viewFaceRect = ViewTransform.dispatch(
                            ClientLuxOuterClass.opaqueValue(), viewSecond, viewFirst, viewArgs,
                            viewThird, 1032123850, -1032123849
                        ) as Rect
                        if (documentRect != null) {
                            val documentViewArgs = arrayOf<Any?>(documentRect, cameraInfo, fitMode)
                            val documentViewFirst = ClientLuxOuterClass.opaqueValue()
                            val documentViewSecond = ClientLuxOuterClass.opaqueValue()
                            val documentViewThird = ClientLuxOuterClass.opaqueValue()
                            viewDocumentRect = ViewTransform.dispatch(
                                ClientLuxOuterClass.opaqueValue(), documentViewSecond, documentViewFirst,
                                documentViewArgs, documentViewThird, 1032123850, -1032123849
                            ) as Rect?
                        }
                        // emit gets the continuation explicitly; if it suspends, the marker is
                        // returned so the caller suspends too, and otherwise the branch goes on to
                        // return Unit.
                        val emitted = regionFlow.emit(
                            OverlayState.Region.Changed(viewFaceRect, viewDocumentRect),
                            continuation
                        )
                        if (emitted === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return emitted
                        }
                    }
                    Unit
                }
                18 -> dispatchCase18(args)
                // Returns frameMetadataSource after setting dispatchSeed to (cursor + 105) % 128;
                // the results of the two opaqueValue calls are discarded.
                19 -> {
                    val controller = args[0] as NfcSessionController2
                    val current = cursor
                    val flipped = current xor 0x69
                    dispatchSeed = ((((current and 0x69) or flipped) shl 1) - flipped) % 128
                    val frameMetadataSource = controller.frameMetadataSource
                    ResultCollector.opaqueValue()
                    ResultCollector.opaqueValue()
                    frameMetadataSource
                }
                20 -> dispatchCase20(args)
                21 -> dispatchCase21(args)
                // Returns errorSource. cursor is written twice from the same dispatchSeed, and
                // only the second write, (dispatchSeed + 87) % 128, remains; a seed of 81 gives
                // 40.
                22 -> {
                    val controller = args[0] as NfcSessionController2
                    val current = dispatchSeed
                    val masked = current and 0x11
                    val combined = (current xor 0x11) or masked
                    cursor = (((masked or combined) shl 1) - (masked xor combined)) % 128
                    val errorSource = controller.errorSource
                    val flipped = current xor 0x57
                    val carried = (current and 0x57) shl 1
                    cursor = ((flipped and carried) + (carried or flipped)) % 128
                    errorSource
                }
                23 -> dispatchCapture(args)
                24 -> dispatchCase24(args)
                25 -> dispatchCase25(args)
                26 -> dispatchCase26(args)
                // Returns overlayEffectSource. With dispatchSeed = 0, sum is 86, next is 85 and
                // becomes cursor, and dispatchSeed becomes (85 + 97) % 128 = 54.
                27 -> {
                    val controller = args[0] as NfcSessionController2
                    val current = dispatchSeed
                    val sum = ((current or 0x56) shl 1) - (current xor 0x56)
                    val next = (sum.inv() + (sum shl 1)) % 128
                    cursor = next
                    val overlayEffectSource = controller.overlayEffectSource
                    dispatchSeed = (next + 97) % 128
                    overlayEffectSource
                }
                28 -> dispatchCase28(args)
                29 -> dispatchCase29(args)
                30 -> dispatchCase30(args)
                // Same forwarding pattern as case 11 with another selector pair; cursor is read
                // again after the nested call, so the final dispatchSeed reflects any change that
                // call made.
                31 -> {
                    val forwarded = arrayOf<Any?>(
                        args[0] as NfcSessionController2,
                        args[1] as Continuation
                    )
                    val current = cursor
                    dispatchSeed = ((current and 0x36) + (current or 0x36) - 1) % 128
                    val first = ResultCollector.opaqueValue()
                    val second = ResultCollector.opaqueValue()
                    val third = ResultCollector.opaqueValue()
                    val result = dispatch(
                        second, first, 1458148599, ResultCollector.opaqueValue(), third, forwarded,
                        -1458148553
                    )
                    val after = cursor
                    val masked = after and 0x2d
                    dispatchSeed = ((((after xor 0x2d) or masked) shl 1) - ((after or 0x2d) and masked.inv())) % 128
                    result
                }
                32 -> dispatchCase32(args)
                33 -> dispatchCase33(args)
                34 -> dispatchCase34(args)
                // Forwards an exception and a continuation. runCapture calls the same nested
                // selector pair directly, with the same argument layout, when classProvider throws
                // a JalleLorException.
                35 -> {
                    val forwarded = arrayOf<Any?>(
                        args[0] as NfcSessionController2,
                        args[1] as JalleLorException,
                        args[2] as Continuation
                    )
                    val current = dispatchSeed
                    val masked = current and 0x31
                    val combined = (current xor 0x31) or masked
                    cursor = (((masked or combined) shl 1) - (combined xor masked)) % 128
                    val first = ResultCollector.opaqueValue()
                    val second = ResultCollector.opaqueValue()
                    val third = ResultCollector.opaqueValue()
                    val result = dispatch(
                        second, first, -1959221494, ResultCollector.opaqueValue(), third, forwarded,
                        1959221502
                    )
                    val after = dispatchSeed
                    // After the nested call, cursor becomes dispatchSeed + 17, reduced modulo 128.
                    cursor = ((after xor 0x12) + ((after and 0x12) shl 1) - 1) % 128
                    result
                }
                36 -> dispatchCase36(args)
                37 -> dispatchCase37(args)
                38 -> dispatchCase38(args)
                39 -> dispatchCase39(args)
                40 -> dispatchCase40(args)
                41 -> dispatchCase41(args)
                42 -> dispatchCase42(args)
                43 -> dispatchCase43(args)
                44 -> dispatchCase44(args)
                45 -> dispatchCase45(args)
                46 -> dispatchCase46(args)
                47 -> dispatchCase47(args)
                else -> {
                    val controller = args[0] as NfcSessionController2
                    val current = cursor
                    val flipped = current xor 0x19
                    val next = ((((current and 0x19) or flipped) shl 1) - flipped) % 128
                    dispatchSeed = next
                    val permitGate = controller.permitGate
                    cursor = (-2 - (((next or 0xc) shl 1) - (next xor 0xc)).inv()) % 128
                    permitGate
                }
            }
        }

        // Returns previewSizeSource2. next = (cursor + 67) % 128 goes to dispatchSeed, and stepped
        // = next + 81 decides the rest. With cursor = 1, next is 68, stepped is 149, cursor
        // becomes 21 and the flow is returned. With cursor = 0, stepped is 148, which is even, and
        // ArithmeticException is thrown.
        private fun getPreviewSize(args: Array<Any?>): Any? {
            val controller = args[0] as NfcSessionController2
            val current = cursor
            val next = ((current and 0x43) + (current or 0x43)) % 128
            dispatchSeed = next
            val previewSizeSource2 = controller.previewSizeSource2
            val sum = (next xor 0x52) + ((next and 0x52) shl 1)
            val stepped = sum.inv() + (sum shl 1)
            cursor = stepped % 128
            if (stepped % 2 == 0) {
                throw ArithmeticException()
            }
            return previewSizeSource2
        }

        // Passes the controller, the Update event and the continuation to another branch. next =
        // cursor + 43, and when it is even the nested result is returned, as with cursor = 1
        // giving 44. An odd value, as from cursor = 0, still runs the nested call but then throws
        // NullPointerException.
        private fun dispatchCapture(args: Array<Any?>): Any? {
            val controller = args[0] as NfcSessionController2
            val update = args[1] as Event.Update
            val continuation = args[2] as Continuation
            val current = cursor
            val sum = (current xor 0x2c) + ((current and 0x2c) shl 1)
            val next = sum.inv() + (sum shl 1)
            dispatchSeed = next % 128
            if (next % 2 == 0) {
                val forwarded = arrayOf<Any?>(controller, update, continuation)
                val first = ResultCollector.opaqueValue()
                val second = ResultCollector.opaqueValue()
                val third = ResultCollector.opaqueValue()
                return dispatch(
                    second, first, 1277964065, ResultCollector.opaqueValue(), third, forwarded,
                    -1277964035
                )
            }
            val forwarded = arrayOf<Any?>(controller, update, continuation)
            val first = ResultCollector.opaqueValue()
            val second = ResultCollector.opaqueValue()
            val third = ResultCollector.opaqueValue()
            dispatch(second, first, 1277964065, ResultCollector.opaqueValue(), third, forwarded, -1277964035)
            throw NullPointerException()
        }

        @JvmStatic
        fun getPermitGate(controller: NfcSessionController2): PermitGate {
            val key = DispatchKeys.next()
            val key1 = DispatchKeys.next()
            val key2 = DispatchKeys.next()
            return dispatch(key1, key, -29625137, DispatchKeys.next(), key2, arrayOf<Any?>(controller), 29625137) as PermitGate
        }

        @JvmStatic
        fun getBitmapSink(controller: NfcSessionController2): StateEmitter<*> {
            val key = DispatchKeys.next()
            val key1 = DispatchKeys.next()
            val key2 = DispatchKeys.next()
            return dispatch(key1, key, -1894882054, DispatchKeys.next(), key2, arrayOf<Any?>(controller), 1894882058) as StateEmitter<*>
        }
    }
    // Built in init from the indexY and indexT of the detection section of sessionConfig.
    private val environmentDetector: EnvironmentDetector
    private val sessionRef: setQrCodeFeatureRequirement
    // Fixed at 4 in init and copied into maxAttempts.
    private val synonyms: Int
    // Starts holding null, from stateOf(null).
    private val pendingFrame: MutableValueFlow<FrameSnapshot?>
    private val disposables: StateMachine<State, Event, SideEffect>

    init {
        // The detection section is read twice, once for each index passed to EnvironmentDetector.
        val indexY = sessionConfig.detection().indexY()
        val indexT = sessionConfig.detection().indexT()
        environmentDetector = EnvironmentDetector(indexY, indexT)

        // The new Stopwatch is stopped before it is stored, so the field starts in the stopped
        // state.
        val newStopwatch = Stopwatch()
        newStopwatch.stop()
        stopwatch = newStopwatch

        // This one single-thread executor backs both sessionRef and executorBridge.
        val service = Executors.newSingleThreadExecutor()
        sessionRef = VIZAnimationFragmentKt(service)
        executorBridge = sessionRef
        synonyms = 4
        maxAttempts = synonyms
        pendingFrame = ReadIDSessionExtensionsKt.stateOf(null)

        // The session's options are reached through SessionConfig's indirect member calls.
        val seedA = IdSeeds.draw()
        val seedB = IdSeeds.draw()
        val seedC = IdSeeds.draw()
        // The same resolve call with the same selector pair is made again below, and that second
        // result is what frameSink.register receives.
        val option = SessionConfig.resolve(
            IdSeeds.draw(), seedA, seedB, 867316188, seedC, -867316175, arrayOf<Any?>(sessionConfig)
        ) as FeatureOption
        val tickA = Counters.tick()
        val tickB = Counters.tick()
        val tickC = Counters.tick()
        // frameSink gets a ConfigListener bound to this controller only when the option evaluates
        // to true; otherwise no listener is registered.
        if (FeatureOption.evaluate(
                1042660858, -1042660855, arrayOf<Any?>(option), Counters.tick(), tickA, tickB, tickC
            ) as Boolean
        ) {
            val seedD = IdSeeds.draw()
            val seedE = IdSeeds.draw()
            val seedF = IdSeeds.draw()
            frameSink.register(
                SessionConfig.resolve(
                    IdSeeds.draw(), seedD, seedE, 867316188, seedF, -867316175, arrayOf<Any?>(sessionConfig)
                ) as FeatureOption,
                ConfigListener(this) as Function1<Any?, Unit>
            )
        }

        // The countdown starts at the shape's length, the same length that emitBytes and
        // emitLongValue later send with each frame.
        countdownSource.update(shape.length())

        val seedG = IdSeeds.draw()
        val seedH = IdSeeds.draw()
        val seedI = IdSeeds.draw()
        // A different selector pair yields an optional SessionProfile; a null profile sends no
        // ProfileReady event on signalFlow3.
        val profile = SessionConfig.resolve(
            IdSeeds.draw(), seedG, seedH, -937421792, seedI, 937421796, arrayOf<Any?>(sessionConfig)
        ) as SessionProfile?
        if (profile != null) {
            signalFlow3.send(SessionEvent.ProfileReady(profile))
        }

        // The controller is its own coroutine scope, so all five collectors below are launched in
        // the session's scope.
        val model = this as CoroutineScope

        // Page state: two page flows are combined with SeedSource, that result is combined with
        // the declarations flow through PageStateCombiner, and each combined value goes to
        // PageStateCollector.
        getPassportInnerDataPageDrawable.launch(model, null, null, {
            val pageFlow: Flow<Any?> = FlowAdapters.Adapted(getNfcPageNew(this@NfcSessionController2))
            val declarationsFlow: Flow<Any?> =
                FlowAdapters.Adapted(getNfcPageDeclarationsB(this@NfcSessionController2))
            val pagesFlow: Flow<Any?> = FlowCombiners.Combined(pageFlow, declarationsFlow, SeedSource(null))
            val pageStateFlow: Flow<Any?> = FlowCombiners.Combined(
                pagesFlow,
                getNfcPageDeclarations(this@NfcSessionController2),
                PageStateCombiner(null)
            )
            pageStateFlow.collect(PageStateCollector(this@NfcSessionController2))
        }, 3)

        // Progress values from getNfcLocationFour are collected by ProgressEmitter.
        getPassportInnerDataPageDrawable.launch(model, null, null, {
            val progressFlow: Flow<Any?> = getNfcLocationFour(this@NfcSessionController2)
            progressFlow.collect(ProgressEmitter(this@NfcSessionController2))
        }, 3)

        // NFC step values from getNfcLocationThree are collected by NfcStepSwitchMap.
        getPassportInnerDataPageDrawable.launch(model, null, null, {
            val stepFlow: Flow<Any?> = getNfcLocationThree(this@NfcSessionController2)
            stepFlow.collect(NfcStepSwitchMap(this@NfcSessionController2))
        }, 3)

        // Ready flags from getNfcLocationTwo are combined with the timeout flow through
        // DocumentReadCollector, and each combined value goes to FrameResultCollector.
        getPassportInnerDataPageDrawable.launch(model, null, null, {
            val readyFlags: Flow<Boolean> = ReadyFlags(getNfcLocationTwo(this@NfcSessionController2))
            val frameFlow: Flow<Any?> = FlowCombiners.Combined(
                readyFlags,
                getNfcTimeout(this@NfcSessionController2),
                DocumentReadCollector(this@NfcSessionController2, null)
            )
            frameFlow.collect(FrameResultCollector(this@NfcSessionController2))
        }, 3)

        // Errors from getNfcResultPage are collected by ErrorCollector.
        getPassportInnerDataPageDrawable.launch(model, null, null, {
            val errorFlow: Flow<Any?> = getNfcResultPage(this@NfcSessionController2)
            errorFlow.collect(ErrorCollector(this@NfcSessionController2))
        }, 3)

        // The state machine is created after the collectors are launched, and the same instance is
        // stored in both disposables and stateMachine.
        val function = StateGraphBuilder(this) as (StateMachine.GraphBuilder<State, Event, SideEffect>) -> Unit
        disposables = StateMachine.create(function)
        stateMachine = disposables
    }

    // Calls describe on the controller; emitBytes runs it before emitting anything.
    private fun NfcSessionController2.resolveKey() {
        describe(this)
    }

    // Always emits Started first. It then either hands off to handleAccepted and stops without
    // dispatching, or optionally emits a measurement and dispatches the frame.
    private suspend fun NfcSessionController2.processWithPredicate(frame: FrameSnapshot.WithMetadata) {
        intFlow.emit(CountdownEventKinds.NfcEvent.Started(null, null))
        // The current stopwatch reading decides whether the frame is handled here at all
        if (metadataSource.accepts(booleanState.snapshot().value())) {
            handleAccepted()
            return
        }
        // A measurement is emitted only when sessionConfig is enabled and
        // frameProcessor.processFrame returns true; the frame is dispatched in both cases.
        if (sessionConfig.isEnabled()) {
            if (frameProcessor.processFrame(frame.metadata)) {
                emitBytes(frame.metadata)
            }
        }
        dispatch(frame)
    }

    // Stopped is emitted before the Measurement. The true flag sets this apart from the FrameInfo
    // that emitLongValue sends with false.
    private suspend fun NfcSessionController2.emitBytes(metadata: FrameMetadata) {
        resolveKey()
        intFlow.emit(CountdownEventKinds.NfcEvent.Stopped)
        byteFlow.emit(TimeTicker.Measurement(metadata, true, shape.length()))
    }

    // The frame is awaited only when nfcTagSource reports ready, but metadataSource is refreshed
    // before every dispatch, ready or not.
    private suspend fun NfcSessionController2.awaitAndDispatch(frame: FrameSnapshot.Simple) {
        if (nfcTagSource.isReady()) {
            awaitFrame(frame)
        }
        metadataSource.refresh()
        dispatch(frame)
    }

  // Must be assigned before emitFailure runs; reading an unset lateinit property throws
  // UninitializedPropertyAccessException.
  private lateinit var failureFlow: EventFlow<Outcome>

  private lateinit var documentBitmap: StateEmitter<Bitmap>

  // Counts cancelFlow calls; the launches there happen only when the count equals 4 exactly.
  private var retryCount = 0

  private lateinit var messageFlow: EventFlow<String>

  // Holds the last value collectMeasurements emitted; it is null until the first emission.
  private var scoreThreshold: Double? = null

  // The double is emitted and stored only when ValueComparator.compare(previous, value) returns
  // false, so the first call compares against null.
  private suspend fun collectMeasurements() {
    val value = bitmapSource.getDoubleValue()
    if (!ValueComparator.compare(scoreThreshold, value)) {
      eventFlow.emit(CountdownEventKinds.NfcEvent.Measured(value))
      scoreThreshold = value
    }
    // The bitmap is fetched and emitted only while nfcTagSource is enabled.
    if (nfcTagSource.isEnabled()) documentSource.emit(bitmapSource.getBitmap())
    val key = DispatchKeys.next()
    val key1 = DispatchKeys.next()
    val key2 = DispatchKeys.next()
    // Hands this call's continuation to the dispatched member, which resumes it when done
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
      dispatch(key1, key, -877313959, DispatchKeys.next(), key2, arrayOf<Any?>(this, continuation), 877313974)
    }
  }

  // Emits the label only when nfcTagSource is enabled and getLabel returns a non-null value.
  private suspend fun emitText() {
    if (nfcTagSource.isEnabled()) bitmapSource.getLabel()?.let { messageSource.emit(it) }
  }

  // Captures the wall-clock time and bitmapSource's float value at the moment of the call. It
  // packs them with the name, metrics and optional face into FailureInfo and launches
  // FinalContinuation with it in this scope.
  private fun launchMeasure(
    name: String,
    faceMetrics: FaceMetrics,
    face: Face?,
  ) {
    val time = System.currentTimeMillis()
    val value = bitmapSource.getFloatValue()
    val failureInfo = FailureInfo(faceMetrics, time, name, value, face)
    Launchers.launch(this as CoroutineScope, null, null, FinalContinuation(this, failureInfo, null), 3)
  }

  // The first three calls only increment the count. The fourth launches ElseContinuation and may
  // also launch CaseContinuation, and the fifth and later calls launch nothing.
  private fun cancelFlow(lastFrameId: FrameMetadata) {
    retryCount++
    if (retryCount == 4) {
      Launchers.launch(this as CoroutineScope, null, null, ElseContinuation(this, null), 3)
    }
    if (retryCount == 4) {
      val key = KeySource.next()
      val key1 = KeySource.next()
      val key2 = KeySource.next()
      // At that same fourth call, the frame-specific continuation launches only if this check on
      // sessionConfig returns true. The launch just above runs regardless.
      if (SessionConfig.dispatch(KeySource.next(), key, key1, -1253081123, key2, 1253081126, arrayOf<Any?>(sessionConfig)) as Boolean) {
        Launchers.launch(this as CoroutineScope, null, null, CaseContinuation(this, lastFrameId, null), 3)
      }
    }
  }

  // Wraps the exception in ExceptionOutcome and emits it on failureFlow.
  private suspend fun emitFailure(e: JalleLorException) = failureFlow.emit(Outcome.ExceptionOutcome(e))

    // When this is null, runFlashing records no timing.
    private var sessionState: SessionState? = null

    // Starts the flashing phase, records its start timing if a session is
    // present, then emits the flag outcome.
    private suspend fun runFlashing() {
        logTag()

        // Order matters to listeners: a frame is taken, frameSink switches to the Flashing
        // channel, Started and Idle are emitted and the shape is reset before any timing, and
        // Flag(true) always comes last.
        captureController.getFrame()
        frameSink.onFrameReady(MotionTypes.ChannelHandle.Flashing)
        eventFlow.emit(CountdownEventKinds.NfcEvent.Started)
        outcomeFlow.emit(Outcome2.Idle)
        shape.reset()

        // Timing is recorded only when both sessionState and its current timing are non-null.
        sessionState?.let { state ->
            state.currentTiming()?.let { timing ->
                recordTiming("flashing_start", timing)
            }
        }

        outcomeFlow.emit(Outcome2.Flag(true))
    }

    // Publish the latest sampled values. Once all sensors have
    // reported, signal configured.
    private suspend fun emitConfig(measurement: Measurement.GpaMeasurement) {
        val lux = measurement.lux
        val motionBlur = measurement.motionBlur
        val throughput = measurement.throughput
        measurementFlow.emit(CountdownEventKinds.NfcMeasurement(lux, motionBlur, throughput))
        // Configured is emitted on every call whose measurement has all sensors received, not only
        // on the first such call.
        if (measurement.isAllSensorsReceived) {
            eventFlow.emit(CountdownEventKinds.NfcEvent.Configured)
        }
    }

    // Emits FrameInfo with the false flag and the shape length before processFrameMetadata runs.
    private suspend fun emitLongValue(metadata: FrameMetadata) {
        logTag()
        frameInfoFlow.emit(TimeTicker.FrameInfo(metadata, false, shape.length()))
        processFrameMetadata(metadata)
    }

    // Holds the last SessionState whose derived value led to a transition; runWithNfcE compares
    // each new value with this one by reference.
    private var needsFrame: SessionState? = null

    // Analyses the frame, forwards face feedback and, when the capture state changed,
    // hands it on and reports the outcome to the state machine.
    private suspend fun runWithNfcE(state: CapturedFrame) {
        var pendingCall: SessionState? = null
        // Only an ExtendedFrame supplies face data; any other frame is analysed with a null face.
        val faceData: Face? = if (state is CapturedFrame.ExtendedFrame) state.getInfo() else null
        val imageData = frameSource.analyseBitmap(state.getBitmap(), faceData)
        // A null analysis leaves pendingCall null, so the method returns just after this block
        // with no feedback and no transition.
        if (imageData != null) {
            pendingCall = imageData
            val key = JalleLor.SuccessResult.dispatchKey()
            val key1 = JalleLor.SuccessResult.dispatchKey()
            val key2 = JalleLor.SuccessResult.dispatchKey()
            val currentFeedback = SessionState.dispatch(
                key1, 305477578, -305477578, JalleLor.SuccessResult.dispatchKey(), key, key2, arrayOf<Any?>(imageData)
            ) as ConfigValue
            // Feedback that the mapper maps to null is not delivered to the dispatcher.
            FaceFeedbackMapper.map(currentFeedback)?.let { dispatcher.deliverFrame(it) }
        }

        val imageData2 = pendingCall ?: return
        val key3 = JalleLor.SuccessResult.dispatchKey()
        val key4 = JalleLor.SuccessResult.dispatchKey()
        val key5 = JalleLor.SuccessResult.dispatchKey()
        val needsFrame = SessionState.dispatch(
            key4, 305477578, -305477578, JalleLor.SuccessResult.dispatchKey(), key3, key5, arrayOf<Any?>(imageData2)
        ) as ConfigValue?
        val lastState = this.needsFrame
        val previousNeedsFrame = if (lastState != null) {
            val key6 = JalleLor.SuccessResult.dispatchKey()
            val key7 = JalleLor.SuccessResult.dispatchKey()
            val key8 = JalleLor.SuccessResult.dispatchKey()
            SessionState.dispatch(
                key7, 305477578, -305477578, JalleLor.SuccessResult.dispatchKey(), key6, key8, arrayOf<Any?>(lastState)
            ) as ConfigValue?
        } else {
            null
        }

        // The comparison is by identity: when the new state's derived value is the same instance
        // as the stored state's, nothing more runs, so a repeated state causes no transition.
        if (needsFrame === previousNeedsFrame) {
            return
        }
        // The new state is stored before the remaining work, so a later frame with the same
        // derived value is skipped even if this call fails past this point.
        this.needsFrame = imageData2
        val key9 = JalleLor.SuccessResult.dispatchKey()
        val key10 = JalleLor.SuccessResult.dispatchKey()
        val key11 = JalleLor.SuccessResult.dispatchKey()
        val configuredData = SessionState.dispatch(
            key10, 305477578, -305477578, JalleLor.SuccessResult.dispatchKey(), key9, key11, arrayOf<Any?>(imageData2)
        ) as ConfigValue
        val luxKey = ClientLuxOuterClass.dispatchKey()
        val luxKey1 = ClientLuxOuterClass.dispatchKey()
        val luxKey2 = ClientLuxOuterClass.dispatchKey()
        // The returned string is discarded.
        RectCalculator.dispatchRectOp(
            ClientLuxOuterClass.dispatchKey(), luxKey1, luxKey, arrayOf<Any?>(this), luxKey2, -1641347685, 1641347685
        ) as String?
        val frameDataConfig = configuredData.label()
        val key12 = JalleLor.SuccessResult.dispatchKey()
        val key13 = JalleLor.SuccessResult.dispatchKey()
        val key14 = JalleLor.SuccessResult.dispatchKey()
        // Face metrics come from the same dispatch with a different selector pair from the one
        // used for the three calls above.
        val faceMetrics = SessionState.dispatch(
            key13, -386855152, 386855153, JalleLor.SuccessResult.dispatchKey(), key12, key14, arrayOf<Any?>(imageData2)
        ) as FaceMetrics

        // The dispatched call may suspend; execution continues here once it completes.
        suspendCoroutineUninterceptedOrReturn<Any?> { _ ->
            val tokenKey = KeySource.dispatchKey()
            val tokenKey1 = KeySource.dispatchKey()
            val tokenKey2 = KeySource.dispatchKey()
            dispatch(
                tokenKey1, tokenKey, -1031686758, KeySource.dispatchKey(), tokenKey2,
                arrayOf<Any?>(this, frameDataConfig, faceMetrics, faceData), 1031686795
            )
        }

        val eventKey = EventKeys.dispatchKey()
        val eventKey1 = EventKeys.dispatchKey()
        val eventKey2 = EventKeys.dispatchKey()
        // Each changed state ends in exactly one FrameProcessed transition, carrying details built
        // from configuredData.
        stateMachine.transition(
            Event.FrameProcessed(
                EventFactory.dispatch(
                    -1318825676, 1318825677, arrayOf<Any?>(configuredData), eventKey1, EventKeys.dispatchKey(),
                    eventKey2, eventKey
                ) as FrameOutcome.Details
            )
        )
    }

    // Stops stateProvider, userConsent, frameSource, classProvider and stage in that order; if one
    // stop throws, the stops after it do not run.
    private fun tearDown() {
        stateProvider.stop()
        userConsent.stop()
        frameSource.stop()
        classProvider.stop()
        stage.stop()
    }

    // Prepares frameSource when enabled is true and always returns an empty list.
    private suspend fun runNfcInstructions(value: Number, enabled: Boolean): List<Any> {
        if (enabled) {
            frameSource.prepare()
        }
        return emptyList()
    }

    // Result handlers are reached through the shared numeric-key dispatcher;
    // suspending handlers receive the current continuation as their last argument.
    private suspend fun runCapture(params: JobHandle) {
        // An inactive job skips both the tick and the request.
        if (!job.isActive()) return
        try {
            booleanState.tick()
            // A null result dispatches with only the controller and does not suspend here. Primary
            // and Secondary results are passed together with the continuation, so their handlers
            // can suspend this call.
            when (val result = classProvider.submitRequest(maxAttempts, params)) {
                null -> {
                    val key0 = DispatchKeys.next()
                    val key1 = DispatchKeys.next()
                    val key2 = DispatchKeys.next()
                    dispatch(key1, key0, -1304796138, DispatchKeys.next(), key2, arrayOf<Any?>(this), 1304796178)
                }
                is SubmitResult.Primary -> {
                    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                        val key0 = DispatchKeys.next()
                        val key1 = DispatchKeys.next()
                        val key2 = DispatchKeys.next()
                        dispatch(key1, key0, 1866832591, DispatchKeys.next(), key2, arrayOf<Any?>(this, result, continuation), -1866832550)
                    }
                }
                is SubmitResult.Secondary -> {
                    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                        val key0 = DispatchKeys.next()
                        val key1 = DispatchKeys.next()
                        val key2 = DispatchKeys.next()
                        dispatch(key1, key0, 1625095594, DispatchKeys.next(), key2, arrayOf<Any?>(this, result, continuation), -1625095585)
                    }
                }
            }
        } catch (err: JalleLorException) {
            // A JalleLorException from the tick or the submit is handed, with the continuation, to
            // the same selector pair that dispatch case 35 forwards to.
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                val key0 = DispatchKeys.next()
                val key1 = DispatchKeys.next()
                val key2 = DispatchKeys.next()
                dispatch(key1, key0, -1959221494, DispatchKeys.next(), key2, arrayOf<Any?>(this, err, continuation), 1959221502)
            }
        }
    }
}
