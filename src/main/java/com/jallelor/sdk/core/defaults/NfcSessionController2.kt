package com.jallelor.sdk.core.defaults

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.util.Size
import com.jallelor.sdk.api.exception.AudioAttributesImplBaseParcelizer
import com.jallelor.sdk.api.exception.JalleLorException
import com.jallelor.sdk.core.camera.FrameMetadata
import com.jallelor.sdk.core.camera.Orientation2
import com.jallelor.sdk.core.capture.CaptureController
import com.jallelor.sdk.core.capture2.ProviderSource
import com.jallelor.sdk.core.checks.CheckValues
import com.jallelor.sdk.core.extends_.ReadIdSuspendLambda
import com.jallelor.sdk.core.flow.ResultCollector
import com.jallelor.sdk.core.frame.BitmapSource
import com.jallelor.sdk.core.camera.CameraInfo
import com.jallelor.sdk.core.frame.CaptureFeedback
import com.jallelor.sdk.core.frame.CaptureProgress
import com.jallelor.sdk.core.frame.FrameProcessor
import com.jallelor.sdk.core.frame.FrameSink
import com.jallelor.sdk.core.frame.FrameSnapshot
import com.jallelor.sdk.core.frame.OpenSessionLauncher
import com.jallelor.sdk.core.frame.OverlayState
import com.jallelor.sdk.core.frame.Predicates
import com.jallelor.sdk.core.frame.ResultHolder
import com.jallelor.sdk.core.frame.ResultSubmitter
import com.jallelor.sdk.core.frame.Screen2
import com.jallelor.sdk.core.frame.SessionOutcome
import com.jallelor.sdk.core.frame.Shape
import com.jallelor.sdk.core.frame.UnitTask
import com.jallelor.sdk.core.frame.Wrapper
import com.jallelor.sdk.core.geometry.RectConversions
import com.jallelor.sdk.core.geometry2.AbstractNfcSession
import com.jallelor.sdk.core.geometry2.Bounds
import com.jallelor.sdk.core.geometry2.PermitGate
import com.jallelor.sdk.core.geometry2.RectCalculator
import com.jallelor.sdk.core.geometry2.ViewTransform
import com.jallelor.sdk.core.network.model.proto.ClientLuxOuterClass
import com.jallelor.sdk.core.settings.Stopwatch
import com.jallelor.sdk.core.state2.SessionConfig
import com.tinder.StateMachine
import unnamed.AnimationViewData
import unnamed.CaptureResult
import unnamed.CoroutineSingletons
import unnamed.NFCResultPageDeclarationsKt
import unnamed.getDocumentNFCLocationlambda0
import unnamed.getDocumentNFCLocationlambda1
import unnamed.getDocumentNFCLocationlambda2
import unnamed.getMrzFeatureRequirement
import unnamed.markNfcInstructionsUnderstood
import unnamed.setQrCodeFeatureRequirement

/**
 * Session controller that keeps its collaborators as private constructor properties and hands them
 * out through the companion dispatch, which casts args[0] to this class. result and data are plain
 * constructor parameters, not properties, so they are usable only during construction; data
 * defaults to getMrzFeatureRequirement.e().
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
    private val eventFlow: getDocumentNFCLocationlambda1<Wrapper>,
    private val valueFlow: getDocumentNFCLocationlambda0<OverlayState.Mode>,
    private val signalFlow1: getDocumentNFCLocationlambda1<OverlayState.Region>,
    private val signalFlow2: getDocumentNFCLocationlambda1<OverlayState.Signal>,
    private val signalFlow3: getDocumentNFCLocationlambda1<CaptureFeedback>,
    private val countdownSource: getDocumentNFCLocationlambda0<Int>,
    private val messageSource: getDocumentNFCLocationlambda1<String>,
    private val documentSource: getDocumentNFCLocationlambda0<Bitmap>,
    private val outcomeSource: getDocumentNFCLocationlambda1<SessionOutcome>,
    private val progressSource: getDocumentNFCLocationlambda1<CaptureProgress>,
    private val faceBitmapSource: getDocumentNFCLocationlambda0<Bitmap>,
    private val captureController: CaptureController,
    private val frameMetadataSource: getDocumentNFCLocationlambda2<FrameMetadata>,
    private val previewSizeSource: NFCResultPageDeclarationsKt<Size>,
    private val previewSizeSource2: NFCResultPageDeclarationsKt<Size>,
    private val overlayEffectSource: getDocumentNFCLocationlambda2<OverlayState.Effect>,
    private val orientationSource: NFCResultPageDeclarationsKt<Orientation2>,
    private val shapeStateSource: getDocumentNFCLocationlambda2<Shape.State>,
    private val permitGate: PermitGate,
    private val readySource: NFCResultPageDeclarationsKt<Boolean>,
    private val errorSource: getDocumentNFCLocationlambda2<Throwable>,
    private val documentBoundsSource: NFCResultPageDeclarationsKt<Rect>,
    result: CaptureResult,
    data: AnimationViewData = getMrzFeatureRequirement.e()
) : AbstractNfcSession(), OpenSessionLauncher {

    private var providerSource: ProviderSource? = null
    private var count = 0
    private var measurement: Double? = null
    private val metadataSource: RectCalculator
    private val stopwatch: Stopwatch
    private val executorBridge: setQrCodeFeatureRequirement
    private val maxAttempts: Int
    private val callbacks: getDocumentNFCLocationlambda0<CameraInfo>
    private val stateMachine: StateMachine<State, Event, SideEffect>

    companion object {
        // Counters that every dispatched call updates.
        private var cursor = 1
        // Read only by the companion init, where it is still 0.
        private var cursorBase = 0
        private var dispatchSeed = 0
        // Assigned once in init and used as the fit mode for every rectangle mapping in case 17.
        private val scaleMode: Bounds.ScaleMode
        private var cursorMirror = 0

        init {
            cursorMirror = 1
            scaleMode = Bounds.ScaleMode.FIT
            // cursorBase is 0 here, so this gives 121, replacing the 1 set two lines above.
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
            // lowMask simplifies to selector and selectorOffset.inv(), and highMask to (selector
            // and selectorOffset).inv(). The longer forms must stay bit-identical because they
            // feed the when subject.
            val notSelector = selector.inv()
            val lowMask = (notSelector or selectorOffset).inv()
            val highMask = notSelector or selectorOffset.inv()
            val crossMask = (selector or selectorOffset).inv() or (highMask or decoySecond).inv()
            val sideMask = decoySecond.inv() or highMask
            // All seven Int arguments, including the ones named decoy, enter the branch value
            // through linear and quadratic, so none may be dropped or reordered. Products overflow
            // and wrap in 32-bit Int arithmetic, and widening to Long would change which branch
            // runs.
            val linear = selector + selectorOffset + decoyFirst + 770105990 * decoyFourth + -157043368 * decoyThird
            val square = linear * linear
            val quadratic = 105828664 * selector + 1394048361 + 105827886 * selectorOffset + lowMask * -778 +
                crossMask * -389 + sideMask * 389 + 105828275 * decoyFirst + -227623502 * decoyFourth +
                619312264 * decoyThird + 1925971968 * square
            // Declared outside the when so case 17 can leave it null when no document bounds are
            // available.
            var viewDocumentRect: Rect? = null
            // The branch depends only on this wrapped Int value. The recursive calls below pass
            // selector and selectorOffset as matched constant pairs, so both halves of a pair must
            // change together.
            return when (selector * 315592168 - 1432092672 + selectorOffset * -1000312294 +
                lowMask * -1315904462 + crossMask * -657952231 + sideMask * 657952231 +
                decoyFirst * -342360064 + decoyFourth * -2121269248 + decoyThird * 1950351360 +
                square * -66846720 + quadratic * quadratic * 261881856) {
                1 -> dispatchCase1(args)
                2 -> {
                    val controller = args[0] as NfcSessionController2
                    val current = cursor
                    // The counter updates rely on identities such as (a xor b) + 2 * (a and b) ==
                    // a + b. This first value is cursor + 75 mod 128, and the next assignment
                    // replaces it with cursor + 25 mod 128; for example, cursor 1 gives
                    // dispatchSeed 26.
                    dispatchSeed = ((current xor 0x4b) - ((current and 0x4b) shl 1).inv() - 1) % 128
                    val executorBridge = controller.executorBridge
                    val masked = current and 0x19
                    dispatchSeed = (masked + ((current xor 0x19) or masked)) % 128
                    executorBridge
                }
                3 -> dispatchCase3(args)
                4 -> dispatchCase4(args)
                // Sets cursor to dispatchSeed + 93 mod 128, then sets dispatchSeed to cursor + 1.
                // Starting from dispatchSeed 0, this gives cursor 93 and dispatchSeed 94.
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
                10 -> {
                    val controller = args[0] as NfcSessionController2
                    val error = args[1] as Throwable
                    // Wraps the error together with the context before publishing a failure
                    // outcome. The case always returns null, and cursor becomes dispatchSeed + 5
                    // mod 128.
                    controller.outcomeSource.d(
                        SessionOutcome.Failure(AudioAttributesImplBaseParcelizer(controller.context, error))
                    )
                    val current = dispatchSeed
                    cursor = ((current xor 6) + ((current and 6) shl 1) - 1) % 128
                    null
                }
                // Re-enters dispatch with a fresh selector pair and returns its result unchanged,
                // so a suspension marker from the inner call passes straight through. dispatchSeed
                // becomes cursor + 19 mod 128, then cursor + 55 mod 128, using cursor as read
                // after the inner call.
                11 -> {
                    val forwarded = arrayOf<Any?>(
                        args[0] as NfcSessionController2,
                        args[1] as markNfcInstructionsUnderstood
                    )
                    val current = cursor
                    val masked = current and 0x13
                    val doubled = ((current xor 0x13) or masked) shl 1
                    val negated = -((current or 0x13) and masked.inv())
                    dispatchSeed = ((doubled and negated) + (negated or doubled)) % 128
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
                17 -> {
                    val controller = args[0] as NfcSessionController2
                    val frame = args[1] as FrameSnapshot.Data
                    val continuation = args[2] as markNfcInstructionsUnderstood
                    // Frame bounds in image pixels. They serve as the source rectangle for both
                    // the face mapping and the document mapping.
                    val frameRect = Rect(0, 0, frame.image().width, frame.image().height)
                    val cameraInfo = controller.callbacks.e()
                    // Without camera info nothing is emitted, and the case returns Unit.
                    if (cameraInfo != null) {
                        val faceArgs = arrayOfNulls<Any>(4)
                        val regionArgs = arrayOfNulls<Any>(1)
                        val detectionArgs = arrayOf<Any?>(frame.region())
                        val regionFirst = CheckValues.opaqueValue()
                        val regionSecond = CheckValues.opaqueValue()
                        val regionThird = CheckValues.opaqueValue()
                        // The frame region is converted to a RectF and then to a Rect. It is then
                        // mapped using the frame bounds, the camera-derived rectangle and the fit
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
                        faceArgs[2] = CameraInfo.dispatch(
                            sensorFirst, ReadIdSuspendLambda.opaqueValue(), -1063551066,
                            ReadIdSuspendLambda.opaqueValue(), sensorSecond, sensorArgs, 1063551068
                        ) as Rect?
                        val fitMode = scaleMode
                        faceArgs[3] = fitMode
                        val mappedFirst = Predicates.Values.opaqueValue()
                        val mappedSecond = Predicates.Values.opaqueValue()
                        val mappedThird = Predicates.Values.opaqueValue()
                        // This is a cast to non-null Rect, so a null mapping result fails here
                        // rather than emitting an empty region.
                        val faceRect = Bounds.dispatch(
                            Predicates.Values.opaqueValue(), -512094441,
                            512094449, faceArgs, mappedThird, mappedSecond, mappedFirst
                        ) as Rect
                        // Document bounds are optional. When they are absent, the region is
                        // published with a null document rectangle.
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
                        // Both rectangles go through the same view transform with the same camera
                        // info and fit mode.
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
                        val emitted = regionFlow.emit(
                            OverlayState.Region.Changed(viewFaceRect, viewDocumentRect),
                            continuation
                        )
                        // Standard coroutine protocol: when emit suspends, the marker is returned
                        // so the caller suspends too; otherwise the case completes with Unit.
                        if (emitted === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return emitted
                        }
                    }
                    Unit
                }
                18 -> dispatchCase18(args)
                19 -> {
                    val controller = args[0] as NfcSessionController2
                    val current = cursor
                    val flipped = current xor 0x69
                    // dispatchSeed becomes cursor + 105 mod 128. The two opaqueValue calls below
                    // discard their results.
                    dispatchSeed = ((((current and 0x69) or flipped) shl 1) - flipped) % 128
                    val frameMetadataSource = controller.frameMetadataSource
                    ResultCollector.opaqueValue()
                    ResultCollector.opaqueValue()
                    frameMetadataSource
                }
                20 -> dispatchCase20(args)
                21 -> dispatchCase21(args)
                22 -> {
                    val controller = args[0] as NfcSessionController2
                    val current = dispatchSeed
                    val masked = current and 0x11
                    val combined = (current xor 0x11) or masked
                    // Both writes start from the same dispatchSeed, so cursor ends as dispatchSeed
                    // + 87 mod 128 and the +17 value is replaced. For example, dispatchSeed 10
                    // gives cursor 97.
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
                27 -> {
                    val controller = args[0] as NfcSessionController2
                    val current = dispatchSeed
                    // next is dispatchSeed + 85 mod 128, because sum.inv() + 2 * sum equals sum -
                    // 1. dispatchSeed then advances by 97, so starting from 0 this gives cursor 85
                    // and dispatchSeed 54.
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
                31 -> {
                    val forwarded = arrayOf<Any?>(
                        args[0] as NfcSessionController2,
                        args[1] as markNfcInstructionsUnderstood
                    )
                    val current = cursor
                    // Same forwarding pattern as case 11 with another selector pair. dispatchSeed
                    // becomes cursor + 53, then cursor + 45 after the inner call, mod 128.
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
                35 -> {
                    val forwarded = arrayOf<Any?>(
                        args[0] as NfcSessionController2,
                        args[1] as JalleLorException,
                        args[2] as markNfcInstructionsUnderstood
                    )
                    // Forwards the exception along with the controller and continuation. cursor
                    // becomes dispatchSeed + 49, then dispatchSeed + 17 after the inner call, mod
                    // 128.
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
                    // Any computed value outside 1 to 47 lands here and returns permitGate.
                    // dispatchSeed becomes cursor + 25 and cursor becomes dispatchSeed + 11, mod
                    // 128; from cursor 1 that gives 26 and 37.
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

        // Returns previewSizeSource2 for the controller in args[0]. dispatchSeed becomes cursor +
        // 67 mod 128, and cursor then becomes dispatchSeed + 81 mod 128; from cursor 1 that gives
        // dispatchSeed 68 and cursor 21.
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

        // Forwards the update and continuation through dispatch with a fixed selector pair.
        // dispatchSeed becomes cursor + 43 mod 128, because sum.inv() + 2 * sum equals sum - 1.
        private fun dispatchCapture(args: Array<Any?>): Any? {
            val controller = args[0] as NfcSessionController2
            val update = args[1] as Event.Update
            val continuation = args[2] as markNfcInstructionsUnderstood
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
    }
}
