/*
 * Drives one capture and verification session. The constructor takes the collaborators, and the
 * init block starts one coroutine per session update stream and runs the session-handle calls;
 * only after that does it create the state machine that the rest of the class drives with
 * transitions. The companion-level dispatch picks one of 38 numbered operations from a polynomial
 * of its integer arguments, and several of those cases repack their arguments and call dispatch
 * again. The public static helpers and many private methods instead call dispatchOp with packed
 * argument arrays. Two companion counters, shared by every instance, are rewritten on each
 * operation.
 */
package com.jallelor.sdk.core.flow

import android.content.Context
import android.graphics.Bitmap
import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.api.exception.JalleLorException
import com.jallelor.sdk.api.exception.MediaBrowserCompatCustomActionResultReceiver
import com.jallelor.sdk.api.exception.WrappedErrorException
import com.jallelor.sdk.core.base.FlowTracker
import com.jallelor.sdk.core.base.TagResolver
import com.jallelor.sdk.core.bridge.keys.KeyProvider
import com.jallelor.sdk.core.bridge.seed.FormatterSeedSource
import com.jallelor.sdk.core.codec.Encoder
import com.jallelor.sdk.core.codec.Message
import com.jallelor.sdk.core.config.Configuration
import com.jallelor.sdk.core.contract.Adapter
import com.jallelor.sdk.core.contract.ComponentProvider
import com.jallelor.sdk.core.contract.Controller
import com.jallelor.sdk.core.contract.ErrorHandler as ContractErrorHandler
import com.jallelor.sdk.core.contract.Extension as ContractExtension
import com.jallelor.sdk.core.contract.Monitor
import com.jallelor.sdk.core.contract.NativeBridge as ContractNativeBridge
import com.jallelor.sdk.core.contract.Reporter
import com.jallelor.sdk.core.contract.Scheduler as ContractScheduler
import com.jallelor.sdk.core.contract.Synchronizer
import com.jallelor.sdk.core.contract.UpdateSource
import com.jallelor.sdk.core.contract.Validator
import com.jallelor.sdk.core.crypto.KeySecurityLevel
import com.jallelor.sdk.core.crypto.WrappedException
import com.jallelor.sdk.core.crypto2.VideoFrameType
import com.jallelor.sdk.core.crypto2.Extras
import com.jallelor.sdk.core.crypto2.VerificationResult
import com.jallelor.sdk.core.data.Store
import com.jallelor.sdk.core.defaults.ContextHolder
import com.jallelor.sdk.core.defaults.EventSeedSource
import com.jallelor.sdk.core.defaults.FeedbackSeedSource
import com.jallelor.sdk.core.defaults.KeySource
import com.jallelor.sdk.core.defaults.NfcCollectContinuation
import com.jallelor.sdk.core.defaults.SeedSource
import com.jallelor.sdk.core.errors.ErrorReporter
import com.jallelor.sdk.core.event.EventType as CoreEventType
import com.jallelor.sdk.core.events.EventMapper
import com.jallelor.sdk.core.events.EventReporter
import com.jallelor.sdk.core.events.EventSink
import com.jallelor.sdk.core.events.EventType
import com.jallelor.sdk.core.codec.FactoryRef
import com.jallelor.sdk.core.feedback.FeedbackFormatter
import com.jallelor.sdk.core.feedback.FeedbackMessage
import com.jallelor.sdk.core.feedback.FeedbackState
import com.jallelor.sdk.core.feedback.FeedbackStyle
import com.jallelor.sdk.core.frame.AudioRecorder
import com.jallelor.sdk.core.frame.Callback
import com.jallelor.sdk.core.frame.CameraStream
import com.jallelor.sdk.core.frame.CaptureService
import com.jallelor.sdk.core.frame.Clock
import com.jallelor.sdk.core.frame.Connector
import com.jallelor.sdk.core.frame.CropRect
import com.jallelor.sdk.core.frame.EncodedFrame
import com.jallelor.sdk.core.frame.ErrorHandler
import com.jallelor.sdk.core.frame.ErrorWrapper
import com.jallelor.sdk.core.frame.Extension
import com.jallelor.sdk.core.frame.FrameSink
import com.jallelor.sdk.core.frame.LockProvider
import com.jallelor.sdk.core.frame.Logger
import com.jallelor.sdk.core.frame.LoopController
import com.jallelor.sdk.core.frame.NativeBridge
import com.jallelor.sdk.core.frame.OutgoingMessage
import com.jallelor.sdk.core.frame.PageRequester
import com.jallelor.sdk.core.frame.Repository
import com.jallelor.sdk.core.frame.ResultHolder
import com.jallelor.sdk.core.frame.Route
import com.jallelor.sdk.core.frame.Scheduler
import com.jallelor.sdk.core.frame.Session
import com.jallelor.sdk.core.frame.SessionStarter
import com.jallelor.sdk.core.frame.SessionStatus
import com.jallelor.sdk.core.frame.UiStateListener
import com.jallelor.sdk.core.frame.VideoData
import com.jallelor.sdk.core.frame.Wrapper
import com.jallelor.sdk.core.geometry2.AbstractNfcSession
import com.jallelor.sdk.core.geometry2.ErrorReport
import com.jallelor.sdk.core.geometry2.FlowLabels
import com.jallelor.sdk.core.geometry2.RectCalculator
import com.jallelor.sdk.core.logging.LogDispatcher
import com.jallelor.sdk.core.logging.LogFacade
import com.jallelor.sdk.core.mapping.MapSeeds
import com.jallelor.sdk.core.network.model.proto.ClientLuxOuterClass
import com.jallelor.sdk.core.network.model.proto.ClientMetadataOuterClass
import com.jallelor.sdk.core.options.SessionOptions
import com.jallelor.sdk.core.overlay.PathInvalidator
import com.jallelor.sdk.core.overlay.StateConverter
import com.jallelor.sdk.core.pipeline.PipelineKeys
import com.jallelor.sdk.core.resources.ResourceProvider
import com.jallelor.sdk.core.routing.RouteSeeds
import com.jallelor.sdk.core.runtime.RuntimeComponent
import com.jallelor.sdk.core.session.SessionDescriber
import com.jallelor.sdk.core.session.SessionHandle
import com.jallelor.sdk.core.session.SessionText
import com.jallelor.sdk.core.state2.SessionConfig
import com.jallelor.sdk.core.tracking.Tracker
import com.jallelor.sdk.core.util.text.TextUtilsKt
import com.jallelor.sdk.core.verification.ResultConverter
import com.jallelor.sdk.core.verification.VerificationState
import com.tinder.StateMachine
import java.net.URLEncoder
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.CaptureResult
import unnamed.FlowWrapper
import kotlinx.coroutines.CoroutineScope
import unnamed.SuspensionMarker
import unnamed.getMrzFeatureRequirement
import unnamed.getPassportInnerDataPageDrawable
import unnamed.launch
import kotlin.coroutines.Continuation

/**
 * The constructor keeps every collaborator except sessionTag, captureResult and viewData as a
 * property; captureResult and viewData go only to AbstractNfcSession. viewData is a
 * CoroutineDispatcher and defaults to getMrzFeatureRequirement.getProvider(). Because the class
 * implements Callback, other code can call it back. The whole object is also used as a
 * CoroutineScope in init and in the launch helpers, so the cast to CoroutineScope must succeed at
 * construction time.
 */
class AbortFlow(
    private val context: Context,
    private val connector: Connector,
    private val repository: Repository,
    private val encoder: Encoder<JSONObject>,
    private val scheduler: Scheduler,
    private val logger: Logger,
    private val clock: Clock,
    private val lockProvider: LockProvider,
    private val loopController: LoopController,
    private val extension: Extension,
    private val nativeBridge: NativeBridge,
    private val errorHandler: ErrorHandler,
    private val eventHost: Session,
    private val sessionToken: String,
    sessionTag: String,
    private val configuration: Configuration,
    private val eventReporter: EventReporter,
    private val callbackHolder: UiStateListener,
    private val cameraStream: CameraStream,
    private val audioRecorder: AudioRecorder,
    private val resultHandler: ResultHolder,
    private val enabledFlag: SessionStarter,
    private val eventChannel: PageRequester,
    private val interactor: FrameSink,
    private val nfcSessionId: String,
    captureResult: CaptureResult,
    viewData: CoroutineDispatcher = getMrzFeatureRequirement.getProvider(),
) : AbstractNfcSession(captureResult, viewData), Callback {

    /**
     * Written only by case 13 of dispatch, which stores its second packed argument here and
     * returns null; a later call with null clears it.
     */
    private var storedValue: Any? = null
    private var cachedValue: Any? = null
    private lateinit var tracker: Tracker
    /**
     * Read by resourceProviderOf; because it is lateinit, reading it before assignment throws
     * UninitializedPropertyAccessException before any counter check runs.
     */
    private lateinit var resourceProvider: ResourceProvider
    /**
     * Moved by Canceler events from case 36, onIntegrationStarted and signAndEmit, and returned by
     * stateMachineOf. Every one of those reads needs the assignment at the end of init to have run
     * first.
     */
    private lateinit var stateMachine: StateMachine<State, Canceler, SideEffect>

    companion object {
        // Counters stirred on every call; several members throw depending on their parity.
        private var guardCounter = 1
        // Each update to either counter takes its result modulo 128. Kotlin's % keeps the sign of
        // the left operand, so a negative intermediate would leave a negative counter. The parity
        // tests compare with 0 using == or !=, so they still classify a negative odd value such as
        // -3 % 2 = -1 as odd. The counters start at guardCounter = 1 and mixCounter = 0, and the
        // worked examples below start from those values.
        private var mixCounter = 0

        // Selects an operation from the mixed integer arguments and runs it on the packed arguments.
        @JvmStatic
        fun dispatch(args: Array<Any?>, key: Int, noiseX: Int, noiseY: Int, noiseZ: Int, offset: Int, noiseW: Int): Any? {
            // The complements of key, offset and noiseX feed the two bit masks. With noiseY,
            // noiseZ and noiseW, these make the selector depend on all six integers rather than on
            // key alone.
            val notKey = key.inv()
            val notOffset = offset.inv()
            val notNoiseX = noiseX.inv()
            val maskA = (notKey or notOffset or noiseX).inv() or (notKey or notNoiseX or offset).inv()
            val maskB = (noiseX or notOffset).inv() or notKey or (notNoiseX or offset).inv()
            // All of these Int multiplications wrap silently on overflow in two's complement, so
            // no argument combination can throw here. The result depends on exact wrapped values,
            // which means reordering or widening the terms to Long would change which case is
            // picked.
            val mixed = key + offset + noiseY + 1112421973 * noiseW + -1897213938 * noiseZ
            val mixedSquare = mixed * mixed
            // spread reuses mixedSquare and is squared again in the selector below, so the
            // selector is a high-degree polynomial of the inputs. Callers reach a given case only
            // with the exact key, offset and noise combination they pass.
            val spread = 2010092721 * key + 1217064380 + 2010090761 * offset + maskA * -980 + notOffset * -980 +
                    maskB * 980 + 2010091741 * noiseY + -1378896031 * noiseW + 856652822 * noiseZ +
                    563281920 * mixedSquare
            // The selector must evaluate to 1 through 38 to reach a named branch; every other
            // value goes to handleOtherCase. Branches take their inputs from the packed args array
            // in fixed positions, with the flow at index 0. A wrong type at any position throws
            // ClassCastException when that branch casts it.
            return when (key * 1216318437 - 781189120 + offset * -1395624931 + maskA * -1305971684 +
                    notOffset * -1305971684 + maskB * 1305971684 + noiseY * -89653248 + noiseW * -1446510592 +
                    noiseZ * 892338176 + mixedSquare * -1657864192 + spread * spread * -1077346304) {
                1 -> handleCase1(args)
                2 -> handleCase2(args)
                3 -> handleCase3(args)
                4 -> sessionOf(args)
                5 -> resourceProviderOf(args)
                // Returns the flow's eventReporter. ((c or 1) shl 1) - (c xor 1) equals c + 1, so
                // guardCounter becomes c + 1 and mixCounter becomes c + 24. For example, with
                // mixCounter 0, guardCounter becomes 1 and mixCounter becomes 24.
                6 -> {
                    val flow = args[0] as AbortFlow
                    val counter = mixCounter
                    val next = (((counter or 1) shl 1) - (counter xor 1)) % 128
                    guardCounter = next
                    val reporter = flow.eventReporter
                    mixCounter = (next + 23) % 128
                    reporter
                }
                7 -> handleCase7(args)
                8 -> handleCase8(args)
                9 -> handleCase9(args)
                10 -> handleCase10(args)
                11 -> stateMachineOf(args)
                12 -> handleCase12(args)
                // ((c or 4) shl 1) - (c xor 4) - 1 equals c + 3, but guardCounter is then
                // overwritten with c + 77. After this branch only the second write remains
                // visible, and the branch returns null.
                13 -> {
                    val flow = args[0] as AbortFlow
                    val value = args[1]
                    val counter = mixCounter
                    guardCounter = (((counter or 4) shl 1) - (counter xor 4) - 1) % 128
                    flow.storedValue = value
                    guardCounter = (counter + 77) % 128
                    null
                }
                14 -> uiStateListenerOf(args)
                15 -> {
                    // Encodes the message and emits it on the session's outgoing stream.
                    val flow = args[0] as AbortFlow
                    val message = args[1] as Message
                    val continuation = args[2] as Continuation
                    val counter = guardCounter
                    mixCounter = (-2 - ((counter and 0x52) + (counter or 0x52)).inv()) % 128
                    val json = flow.encoder.encode(message)
                    // When the encoder returns null, nothing is emitted, only guardCounter moves,
                    // and the branch still returns Unit. The caller cannot tell a skipped message
                    // from a sent one by the return value.
                    if (json != null) {
                        val emitted = flow.eventHost.outgoing().emit(OutgoingMessage.Json(json), continuation)
                        // The continuation from args[2] is handed to emit. If the outgoing stream
                        // suspends, the suspension marker is returned unchanged so the calling
                        // coroutine suspends too. Otherwise the branch continues and returns Unit.
                        if (emitted === SuspensionMarker.COROUTINE_SUSPENDED) {
                            val current = mixCounter
                            val shifted = ((current or 0x50) shl 1) - (current xor 0x50)
                            guardCounter = (shifted.inv() + (shifted shl 1)) % 128
                            return emitted
                        }
                        guardCounter = (mixCounter + 113) % 128
                    } else {
                        val current = mixCounter
                        guardCounter = ((current and 0x79) + (current or 0x79)) % 128
                    }
                    val unit = Unit
                    val current = guardCounter
                    val masked = current and 0x1f
                    mixCounter = (masked - ((current xor 0x1f) or masked).inv() - 1) % 128
                    unit
                }
                16 -> forwardSideEffect(args)
                17 -> {
                    val flow = args[0] as AbortFlow
                    // Starts AbortFlowLaunchBlock in the flow's own scope and returns Unit right
                    // away. The block runs independently, so its work has not finished when this
                    // branch returns.
                    getPassportInnerDataPageDrawable.launch(flow as CoroutineScope, null, null,
                            AbortFlowLaunchBlock(flow, null), 3)
                    val unit = Unit
                    val counter = guardCounter
                    val masked = counter and 0x41
                    mixCounter = (masked + ((counter xor 0x41) or masked)) % 128
                    unit
                }
                18 -> forwardCommand(args)
                19 -> forwardError(args)
                20 -> handleCase20(args)
                21 -> handleCase21(args)
                22 -> {
                    val forwarded = arrayOfNulls<Any?>(2)
                    forwarded[0] = args[0] as AbortFlow
                    val progress = (args[1] as Number).toDouble()
                    val counter = guardCounter
                    // ((c and 1.inv()) or (c.inv() and 1)) is c xor 1, and adding (c and 1) shl 1
                    // gives c + 1. With guardCounter 1, mixCounter becomes 2.
                    mixCounter = (((counter and 1.inv()) or (counter.inv() and 1)) + ((counter and 1) shl 1)) % 128
                    forwarded[1] = progress
                    val seedA = SeedSource.seed()
                    val seedB = SeedSource.seed()
                    val seedC = SeedSource.seed()
                    // Four seeds are drawn per call: seedA, seedB and seedC first, then the fourth
                    // inline while the argument list is evaluated. The drawn values therefore land
                    // in the noiseZ position in that fixed order, and reordering these lines
                    // changes which value reaches which parameter.
                    dispatch(forwarded, -160005747, seedA, seedB, SeedSource.seed(), 160005773, seedC)
                    val current = mixCounter
                    val masked = current and 3
                    guardCounter = (((current or 3) and masked.inv()) + (masked shl 1)) % 128
                    null
                }
                23 -> forwardFlow(args)
                24 -> handleCase24(args)
                25 -> handleCase25(args)
                26 -> {
                    // Builds the feedback text for the current state and reports the progress to the listener.
                    val flow = args[0] as AbortFlow
                    val progress = (args[1] as Number).toDouble()
                    guardCounter = (mixCounter + 87) % 128
                    // The current feedback state may be absent. In that case the formatter block
                    // is skipped and the listener still receives a Progress event with the
                    // progress and an empty text.
                    val state = flow.eventHost.feedbackStates().currentValue() as FeedbackState?
                    var text: String? = null
                    if (state != null) {
                        val counter = guardCounter
                        val masked = counter and 0x63
                        val shifted = ((counter xor 0x63) or masked) shl 1
                        val negated = -((counter or 0x63) and masked.inv())
                        mixCounter = (((shifted or negated) shl 1) - (negated xor shifted)) % 128
                        val formatter = FeedbackFormatter
                        // The formatter receives four positional arguments: the context, a
                        // FeedbackMessage derived from the state, the progress as a Double, and a
                        // FeedbackStyle derived from the same state. Both derivations go through
                        // FeedbackState.dispatch with different key pairs.
                        val formatterArgs = arrayOfNulls<Any?>(4)
                        formatterArgs[0] = flow.context
                        val messageArgs = arrayOf<Any?>(state)
                        val seedA = FeedbackSeedSource.seed()
                        val seedB = FeedbackSeedSource.seed()
                        val seedC = FeedbackSeedSource.seed()
                        formatterArgs[1] = FeedbackState.dispatch(FeedbackSeedSource.seed(), seedA, seedB, -57539919,
                                seedC, 57539924, messageArgs) as FeedbackMessage
                        val styleArgs = arrayOf<Any?>(state)
                        val seedD = FeedbackSeedSource.seed()
                        val seedE = FeedbackSeedSource.seed()
                        val seedF = FeedbackSeedSource.seed()
                        val style = FeedbackState.dispatch(FeedbackSeedSource.seed(), seedD, seedE, 572440049, seedF,
                                -572440035, styleArgs) as FeedbackStyle
                        formatterArgs[2] = progress
                        formatterArgs[3] = style
                        val seedG = FormatterSeedSource.seed()
                        val seedH = FormatterSeedSource.seed()
                        text = FeedbackFormatter.dispatch(FormatterSeedSource.seed(), -332987266, seedG,
                                FormatterSeedSource.seed(), seedH, formatterArgs, 332987267) as String?
                    }
                    // Covers both a missing feedback state and a formatter that returned null.
                    // Either way the text becomes the empty string, so the Progress event never
                    // carries a null text.
                    if (text == null) {
                        val counter = mixCounter
                        val low = counter xor 0x37
                        val high = (counter and 0x37) shl 1
                        guardCounter = ((low xor high) + ((high and low) shl 1)) % 128
                        text = ""
                    }
                    val listener = flow.callbackHolder
                    // The Progress event is converted by EventMapper before it reaches the
                    // listener. A result that is not a JalleLor.AudioAttributesCompatParcelizer
                    // throws ClassCastException before onAudioAttributes is called.
                    val eventArgs = arrayOf<Any?>(FlowEvent.Progress(progress, text))
                    val seed = EventSeedSource.seed()
                    listener.onAudioAttributes(EventMapper.dispatch(eventArgs, -417521160, EventSeedSource.seed(),
                            EventSeedSource.seed(), seed, EventSeedSource.seed(), 417521182)
                            as JalleLor.AudioAttributesCompatParcelizer)
                    val counter = guardCounter
                    mixCounter = ((counter xor 0x39) + ((counter and 0x39) shl 1)) % 128
                    null
                }
                27 -> contextOf(args)
                28 -> {
                    // Forwards the flow, a SideEffect.Send and a continuation, and returns
                    // whatever the nested dispatch returns. Because the continuation travels
                    // along, that result may be the suspension marker, which a suspending caller
                    // must pass on unchanged.
                    val forwarded = arrayOf<Any?>(args[0] as AbortFlow, args[1] as SideEffect.Send,
                            args[2] as Continuation)
                    guardCounter = (mixCounter + 27) % 128
                    val seedA = SeedSource.seed()
                    val seedB = SeedSource.seed()
                    val seedC = SeedSource.seed()
                    val result = dispatch(forwarded, -302913868, seedA, seedB, SeedSource.seed(), 302913880, seedC)
                    val counter = guardCounter
                    val masked = counter and 0x77
                    val shifted = ((counter xor 0x77) or masked) shl 1
                    val negated = -((counter or 0x77) and masked.inv())
                    mixCounter = ((shifted and negated) + (negated or shifted)) % 128
                    result
                }
                29 -> {
                    // Forwards the flow and a Canceler to the nested dispatch, and returns null
                    // regardless of the nested result.
                    val forwarded = arrayOf<Any?>(args[0] as AbortFlow, args[1] as Canceler)
                    val counter = guardCounter
                    mixCounter = (((counter or 0xd) shl 1) - (counter xor 0xd)) % 128
                    val seedA = SeedSource.seed()
                    val seedB = SeedSource.seed()
                    val seedC = SeedSource.seed()
                    dispatch(forwarded, 990591147, seedA, seedB, SeedSource.seed(), -990591137, seedC)
                    val current = guardCounter
                    val masked = current and 0x71
                    val combined = (current xor 0x71) or masked
                    mixCounter = (((masked or combined) shl 1) - (combined xor masked)) % 128
                    null
                }
                30 -> handleCase30(args)
                31 -> handleCase31(args)
                32 -> handleCase32(args)
                33 -> handleCase33(args)
                34 -> handleCase34(args)
                35 -> handleCase35(args)
                36 -> {
                    // Fires the abort event on the state machine.
                    val forwarded = arrayOfNulls<Any?>(1)
                    val flow = args[0] as AbortFlow
                    forwarded[0] = flow
                    val counter = guardCounter
                    mixCounter = (-2 - (((counter or 0x3a) shl 1) - (counter xor 0x3a)).inv()) % 128
                    val seedA = ClientLuxOuterClass.seed()
                    val seedB = ClientLuxOuterClass.seed()
                    val seedC = ClientLuxOuterClass.seed()
                    val label = SessionDescriber.dispatch(ClientLuxOuterClass.seed(), seedB, seedA, forwarded, seedC,
                            -1641347685, 1641347685) as String?
                    flow.stateMachine.transition(Canceler.Abort)
                    val current = mixCounter
                    guardCounter = ((current xor 0x15) + ((current and 0x15) shl 1)) % 128
                    null
                }
                37 -> handleCase37(args)
                38 -> handleCase38(args)
                else -> handleOtherCase(args)
            }
        }

        // Returns eventHost. (c and 0x59) + (c or 0x59) equals c + 89, and the
        // xor-plus-shifted-and form equals next + 65. The check is odd exactly when next is even.
        // With mixCounter 0, next is 89 and check is 154: mixCounter becomes 26, no exception is
        // thrown, and the session is returned.
        private fun sessionOf(args: Array<Any?>): Any? {
            val flow = args[0] as AbortFlow
            val counter = mixCounter
            val next = ((counter and 0x59) + (counter or 0x59)) % 128
            guardCounter = next
            val session = flow.eventHost
            val check = (next xor 0x41) + ((next and 0x41) shl 1)
            mixCounter = check % 128
            if (check % 2 != 0) {
                throw ArithmeticException()
            }
            return session
        }

        // The first expression reduces to counter + 55 and the second to next + 79. The helper
        // throws NullPointerException when next is odd, which makes the check even. With
        // guardCounter 1, next is 56 and check is 135, so guardCounter becomes 7 and the provider
        // is returned.
        private fun resourceProviderOf(args: Array<Any?>): Any? {
            val flow = args[0] as AbortFlow
            val counter = guardCounter
            val masked = counter and 0x37
            val next = (masked - ((counter xor 0x37) or masked).inv() - 1) % 128
            mixCounter = next
            val provider = flow.resourceProvider
            val check = ((next or 0x4f) shl 1) - (next xor 0x4f)
            guardCounter = check % 128
            if (check % 2 == 0) {
                throw NullPointerException()
            }
            return provider
        }

        // The first guardCounter write equals counter + 81 and is replaced by the check value
        // counter + 39. ArithmeticException is thrown when that value is even. With mixCounter 0
        // the check is 39, so guardCounter becomes 39 and the machine is returned.
        private fun stateMachineOf(args: Array<Any?>): Any? {
            val flow = args[0] as AbortFlow
            val counter = mixCounter
            guardCounter = ((counter xor 0x52) + ((counter and 0x52) shl 1) - 1) % 128
            val machine = flow.stateMachine
            val masked = counter and 0x27
            val combined = (counter xor 0x27) or masked
            val check = ((masked or combined) shl 1) - (combined xor masked)
            guardCounter = check % 128
            if (check % 2 == 0) {
                throw ArithmeticException()
            }
            return machine
        }

        // sum equals guardCounter + 75, and the helper throws NullPointerException when it is odd.
        // The second check is next + 27. With guardCounter 1, sum is 76, mixCounter becomes 76,
        // the check is 103, guardCounter becomes 103, and the listener is returned.
        private fun uiStateListenerOf(args: Array<Any?>): Any? {
            val flow = args[0] as AbortFlow
            val counter = guardCounter
            val sum = (counter and 0x4b) + (counter or 0x4b)
            val next = sum % 128
            mixCounter = next
            val listener = flow.callbackHolder
            if (sum % 2 != 0) {
                throw NullPointerException()
            }
            val check = -2 - ((next xor 0x1c) + ((next and 0x1c) shl 1)).inv()
            guardCounter = check % 128
            if (check % 2 == 0) {
                throw ArithmeticException()
            }
            return listener
        }

        // Both paths make the same nested dispatch with the flow and the Notify side effect, so
        // the forwarded work happens before any throw. The check equals guardCounter + 75. When it
        // is even the helper returns null; otherwise it throws ArithmeticException afterwards.
        // With guardCounter 1 the check is 76, so it returns null.
        private fun forwardSideEffect(args: Array<Any?>): Any? {
            val flow = args[0] as AbortFlow
            val sideEffect = args[1] as SideEffect.Notify
            val counter = guardCounter
            val low = counter and 0x4b
            val high = counter or 0x4b
            val check = (low xor high) + ((high and low) shl 1)
            mixCounter = check % 128
            if (check % 2 == 0) {
                val forwarded = arrayOf<Any?>(flow, sideEffect)
                val seedA = SeedSource.seed()
                val seedB = SeedSource.seed()
                val seedC = SeedSource.seed()
                dispatch(forwarded, -1406761107, seedA, seedB, SeedSource.seed(), 1406761131, seedC)
                return null
            }
            val forwarded = arrayOf<Any?>(flow, sideEffect)
            val seedA = SeedSource.seed()
            val seedB = SeedSource.seed()
            val seedC = SeedSource.seed()
            dispatch(forwarded, -1406761107, seedA, seedB, SeedSource.seed(), 1406761131, seedC)
            throw ArithmeticException()
        }

        // The check reduces to guardCounter + 11. When it is even, the nested dispatch result is
        // returned and may be the suspension marker. When it is odd, the dispatch still runs and
        // ArithmeticException follows. With guardCounter 1 the check is 12, so the result comes
        // back.
        private fun forwardCommand(args: Array<Any?>): Any? {
            val flow = args[0] as AbortFlow
            val command = args[1] as FlowCommand
            val continuation = args[2] as Continuation
            val counter = guardCounter
            val masked = counter and 0xb
            val check = (((counter xor 0xb) or masked) shl 1) - ((counter or 0xb) and masked.inv())
            mixCounter = check % 128
            if (check % 2 == 0) {
                val forwarded = arrayOf<Any?>(flow, command, continuation)
                val seedA = SeedSource.seed()
                val seedB = SeedSource.seed()
                val seedC = SeedSource.seed()
                return dispatch(forwarded, -1258069477, seedA, seedB, SeedSource.seed(), 1258069486, seedC)
            }
            val forwarded = arrayOf<Any?>(flow, command, continuation)
            val seedA = SeedSource.seed()
            val seedB = SeedSource.seed()
            val seedC = SeedSource.seed()
            dispatch(forwarded, -1258069477, seedA, seedB, SeedSource.seed(), 1258069486, seedC)
            throw ArithmeticException()
        }

        // base.inv() + (base shl 1) equals base - 1, so the check is mixCounter + 79. On the odd
        // path the second check is mixCounter + 79 again, but read after the nested dispatch,
        // which may itself have moved the counter. With mixCounter 0 both values are 79, so the
        // result is returned.
        private fun forwardError(args: Array<Any?>): Any? {
            val flow = args[0] as AbortFlow
            val error = args[1] as JalleLorException
            val continuation = args[2] as Continuation
            val base = mixCounter + 80
            val check = base.inv() + (base shl 1)
            guardCounter = check % 128
            if (check % 2 != 0) {
                val forwarded = arrayOf<Any?>(flow, error, continuation)
                val seedA = SeedSource.seed()
                val seedB = SeedSource.seed()
                val seedC = SeedSource.seed()
                val result = dispatch(forwarded, -2111073017, seedA, seedB, SeedSource.seed(), 2111073047, seedC)
                val current = mixCounter
                val low = current and 0x4f
                val high = current or 0x4f
                val next = (low and high) + (high or low)
                guardCounter = next % 128
                if (next % 2 == 0) {
                    throw NullPointerException()
                }
                return result
            }
            val forwarded = arrayOf<Any?>(flow, error, continuation)
            val seedA = SeedSource.seed()
            val seedB = SeedSource.seed()
            val seedC = SeedSource.seed()
            dispatch(forwarded, -2111073017, seedA, seedB, SeedSource.seed(), 2111073047, seedC)
            throw ArithmeticException()
        }

        // The first check reduces to guardCounter + 47, and the helper throws NullPointerException
        // when it is odd. The final mixCounter is guardCounter + 113, since the toggled term is
        // the negated xor. With guardCounter 1, the check is 48 and mixCounter ends at 114 before
        // the context is returned.
        private fun contextOf(args: Array<Any?>): Any? {
            val flow = args[0] as AbortFlow
            val counter = guardCounter
            val shifted = (counter or 0x2f) shl 1
            val negated = -(counter xor 0x2f)
            val check = (shifted xor negated) + ((shifted and negated) shl 1)
            mixCounter = check % 128
            val context = flow.context
            if (check % 2 != 0) {
                throw NullPointerException()
            }
            val doubled = (counter or 0x71) shl 1
            val toggled = -((counter and 0x71.inv()) or (counter.inv() and 0x71))
            mixCounter = ((doubled xor toggled) + ((toggled and doubled) shl 1)) % 128
            return context
        }

        // (low and high) + (high or low) equals low + high, which is mixCounter + 111. An odd
        // value returns the nested dispatch result. An even value runs the same dispatch and then
        // throws NullPointerException. With mixCounter 0 the value is 111, so the result is
        // returned.
        private fun forwardFlow(args: Array<Any?>): Any? {
            val flow = args[0] as AbortFlow
            val counter = mixCounter
            val low = counter xor 0x6f
            val high = (counter and 0x6f) shl 1
            val check = (low and high) + (high or low)
            guardCounter = check % 128
            if (check % 2 != 0) {
                val forwarded = arrayOf<Any?>(flow)
                val seedA = SeedSource.seed()
                val seedB = SeedSource.seed()
                val seedC = SeedSource.seed()
                return dispatch(forwarded, -1095098128, seedA, seedB, SeedSource.seed(), 1095098129, seedC)
            }
            val forwarded = arrayOf<Any?>(flow)
            val seedA = SeedSource.seed()
            val seedB = SeedSource.seed()
            val seedC = SeedSource.seed()
            dispatch(forwarded, -1095098128, seedA, seedB, SeedSource.seed(), 1095098129, seedC)
            throw NullPointerException()
        }

        private var sequenceCounter: Int = 1

        private var parityCounter: Int = 0
        // Packs the flow and the verified event and hands them to dispatchOp with a fixed key and
        // offset pair. Like every helper below, it draws four SeedSource seeds in a fixed order.
        @JvmStatic
        fun onVerified(flow: AbortFlow, event: ReadEvent.Verified) {
            val args = arrayOf<Any?>(flow, event)
            val nx = SeedSource.seed()
            val nx1 = SeedSource.seed()
            val nx2 = SeedSource.seed()
            dispatchOp(args, 1622239004, nx, nx1, SeedSource.seed(), -1622238988, nx2)
        }

        // Packs the flow with the raw Double progress; the fourth seed is drawn inline after the
        // three named ones. Nothing is returned to the caller.
        @JvmStatic
        fun onProgress(flow: AbortFlow, progress: Double) {
            val args = arrayOf<Any?>(flow, progress)
            val nx = SeedSource.seed()
            val nx1 = SeedSource.seed()
            val nx2 = SeedSource.seed()
            dispatchOp(args, 486116310, nx, nx1, SeedSource.seed(), -486116288, nx2)
        }

        // Returns dispatchOp's result cast to SessionStatus; any other result type throws
        // ClassCastException here rather than inside dispatchOp.
        @JvmStatic
        fun statusOf(flow: AbortFlow): SessionStatus {
            val args = arrayOf<Any?>(flow)
            val nx = SeedSource.seed()
            val nx1 = SeedSource.seed()
            val nx2 = SeedSource.seed()
            return dispatchOp(args, 552700782, nx, nx1, SeedSource.seed(), -552700749, nx2) as SessionStatus
        }

        // Packs the flow and the instruction for dispatchOp and discards the result.
        @JvmStatic
        fun onInstruction(flow: AbortFlow, instruction: Instruction) {
            val args = arrayOf<Any?>(flow, instruction)
            val nx = SeedSource.seed()
            val nx1 = SeedSource.seed()
            val nx2 = SeedSource.seed()
            dispatchOp(args, -2004631411, nx, nx1, SeedSource.seed(), 2004631440, nx2)
        }

        // Casts the dispatchOp result to VerificationState, so a null or differently typed result
        // throws at this cast.
        @JvmStatic
        fun verificationStateOf(flow: AbortFlow): VerificationState {
            val args = arrayOf<Any?>(flow)
            val nx = SeedSource.seed()
            val nx1 = SeedSource.seed()
            val nx2 = SeedSource.seed()
            return dispatchOp(args, 205752488, nx, nx1, SeedSource.seed(), -205752482, nx2) as VerificationState
        }

        // Casts the dispatchOp result to UiStateListener with no null handling.
        @JvmStatic
        fun listenerOf(flow: AbortFlow): UiStateListener {
            val args = arrayOf<Any?>(flow)
            val nx = SeedSource.seed()
            val nx1 = SeedSource.seed()
            val nx2 = SeedSource.seed()
            return dispatchOp(args, -225833945, nx, nx1, SeedSource.seed(), 225833959, nx2) as UiStateListener
        }

        // The result is cast with star projections, so the state, event and side-effect type
        // arguments are not checked at runtime.
        @JvmStatic
        fun stateMachineOf(flow: AbortFlow): StateMachine<*, *, *> {
            val args = arrayOf<Any?>(flow)
            val nx = SeedSource.seed()
            val nx1 = SeedSource.seed()
            val nx2 = SeedSource.seed()
            return dispatchOp(args, 2147254477, nx, nx1, SeedSource.seed(), -2147254466, nx2) as StateMachine<*, *, *>
        }

        // Returns the dispatchOp result as SessionOptions; the cast is the only type check.
        @JvmStatic
        fun optionsOf(flow: AbortFlow): SessionOptions {
            val args = arrayOf<Any?>(flow)
            val nx = SeedSource.seed()
            val nx1 = SeedSource.seed()
            val nx2 = SeedSource.seed()
            return dispatchOp(args, -610626118, nx, nx1, SeedSource.seed(), 610626123, nx2) as SessionOptions
        }

        // value may be null and is packed as is. The dispatchOp result is discarded.
        @JvmStatic
        fun submit(flow: AbortFlow, value: Any?) {
            val args = arrayOf<Any?>(flow, value)
            val nx = SeedSource.seed()
            val nx1 = SeedSource.seed()
            val nx2 = SeedSource.seed()
            dispatchOp(args, -1293757405, nx, nx1, SeedSource.seed(), 1293757418, nx2)
        }

        // This public overload takes the flow directly, unlike the private contextOf(args). It
        // reaches the context through dispatchOp and casts the result to Context.
        @JvmStatic
        fun contextOf(flow: AbortFlow): Context {
            val args = arrayOf<Any?>(flow)
            val nx = SeedSource.seed()
            val nx1 = SeedSource.seed()
            val nx2 = SeedSource.seed()
            return dispatchOp(args, 1352473270, nx, nx1, SeedSource.seed(), -1352473243, nx2) as Context
        }

        // Packs the flow and a nullable value for dispatchOp, like submit but with a different key
        // pair.
        @JvmStatic
        fun publish(flow: AbortFlow, value: Any?) {
            val args = arrayOf<Any?>(flow, value)
            val nx = SeedSource.seed()
            val nx1 = SeedSource.seed()
            val nx2 = SeedSource.seed()
            dispatchOp(args, -377202069, nx, nx1, SeedSource.seed(), 377202094, nx2)
        }
    }

    /**
     * Property initializers and init blocks run in declaration order, so connector.component() is
     * called during construction, before the init block.
     */
    private val runtimeComponent: RuntimeComponent = connector.component()

    /**
     * sessionTag is only passed through here and is not kept as a field of this flow.
     */
    private val sessionHandle: SessionHandle = SessionHandle(context, sessionTag, sessionToken)


    init {
        // Runs first, before any tag is resolved or coroutine launched.
        FlowTracker.prepare()

        val tagArgs = arrayOf<Any?>(this)
        val luxSeed = ClientLuxOuterClass.token()
        val luxSeed1 = ClientLuxOuterClass.token()
        val luxSeed2 = ClientLuxOuterClass.token()
        // Resolves a tag through TagResolver, with this flow as the only packed argument. The cast
        // to String throws if the resolver returns anything else.
        val tag = TagResolver.resolve(ClientLuxOuterClass.token(), luxSeed1, luxSeed, tagArgs, luxSeed2, -1641347685,
            1641347685) as String

        // Log entry made of the resolved tag and a fixed message.
        val logArgs = arrayOfNulls<Any>(2)
        val logTagArgs = arrayOf<Any?>(this)
        val logSeed = ClientLuxOuterClass.token()
        val logSeed1 = ClientLuxOuterClass.token()
        val logSeed2 = ClientLuxOuterClass.token()
        logArgs[0] = TagResolver.resolve(ClientLuxOuterClass.token(), logSeed1, logSeed, logTagArgs, logSeed2,
            -1641347685, 1641347685) as String
        logArgs[1] = "Please remove this line"
        // These three seeds and the inline fourth one are passed to LogDispatcher in a fixed
        // parameter order that differs from the order in which they are drawn.
        val stateSeed = StateUpdateCollector.token()
        val stateSeed1 = StateUpdateCollector.token()
        val stateSeed2 = StateUpdateCollector.token()
        LogDispatcher.dispatch(StateUpdateCollector.token(), stateSeed2, 747757435, -747757432, logArgs, stateSeed,
            stateSeed1)

        // Every coroutine below runs in this object's own scope, so they all share the lifetime
        // that AbstractNfcSession gives that scope.
        val model = this as CoroutineScope

        // Only this job gets an explicit dispatcher, from getMrzFeatureRequirement.dispatcher();
        // the later launches use the scope's default context.
        model.launch(
            getMrzFeatureRequirement.dispatcher(),
            block = (DispatchedJob(this, null) as suspend CoroutineScope.() -> Unit),
        )

        // Keyed calls into the session handle, each with the session handle as the only argument.
        model.launch {
            val sessionArgs = arrayOf<Any?>(sessionHandle)
            val key = KeyProvider.token()
            val key1 = KeyProvider.token()
            val key2 = KeyProvider.token()
            SessionHandle.dispatch(KeyProvider.token(), key, -1812169529, key2, sessionArgs, 1812169529, key1)
        }
        // Each session-handle call runs in its own coroutine, so the two calls have no guaranteed
        // order relative to each other.
        model.launch {
            val sessionArgs = arrayOf<Any?>(sessionHandle)
            val key = KeyProvider.token()
            val key1 = KeyProvider.token()
            val key2 = KeyProvider.token()
            SessionHandle.dispatch(KeyProvider.token(), key, 1842426454, key2, sessionArgs, -1842426453, key1)
        }

        // collect suspends for as long as its flow keeps producing. Each stream therefore gets its
        // own launch; collecting two streams inside one launch would hold up the second until the
        // first completed.
        model.launch {
            eventHost.statusUpdates().collect(StatusUpdateCollector(this, this@AbortFlow))
        }
        model.launch {
            eventHost.progressUpdates().collect(ProgressUpdateCollector(this, this@AbortFlow))
        }
        model.launch {
            // The sizes stream is wrapped in FlowWrapper before collection, and its collector
            // receives only the flow, not the coroutine scope.
            FlowWrapper(eventHost.sizes()).collect(SizeCollector(this@AbortFlow))
        }
        model.launch {
            eventHost.stateUpdates().collect(StateUpdateCollector(this, this@AbortFlow))
        }
        model.launch {
            eventHost.phaseUpdates().collect(PhaseUpdateCollector(this, this@AbortFlow))
        }
        model.launch {
            eventHost.resultUpdates().collect(ResultUpdateCollector(this@AbortFlow))
        }
        model.launch {
            eventHost.feedbackUpdates().collect(FeedbackUpdateCollector(this, this@AbortFlow))
        }
        model.launch {
            // The error stream is fetched through Extras.dispatch with no arguments. The cast to
            // Flow<JalleLorException> is unchecked at runtime, so an element of another type fails
            // only when ErrorCollector receives it.
            val emptyArgs = arrayOfNulls<Any>(0)
            val key = PipelineKeys.token()
            val key1 = PipelineKeys.token()
            val key2 = PipelineKeys.token()
            val errors = Extras.dispatch(490215833, key1, key, -490215826, PipelineKeys.token(), key2,
                emptyArgs) as Flow<JalleLorException>
            errors.collect(ErrorCollector(this@AbortFlow))
        }

        // Created last, after every collector is launched, and assigned once before the
        // constructor returns.
        stateMachine = StateMachine.create(GraphDefinition(this))
    }

    /**
     * Moves the state machine with Canceler.Start carrying CancellationReason.INTEGRATION. Because
     * it uses the lateinit stateMachine, it needs init to have completed.
     */
    private fun onIntegrationStarted() {
        val seed = ClientLuxOuterClass.nextSeed()
        val seed1 = ClientLuxOuterClass.nextSeed()
        val seed2 = ClientLuxOuterClass.nextSeed()
        RectCalculator.dispatchOp(
            ClientLuxOuterClass.nextSeed(), seed1, seed, arrayOf<Any?>(this), seed2, -1641347685, 1641347685,
        ) as String
        stateMachine.transition(Canceler.Start(CancellationReason.INTEGRATION))
    }

    /**
     * Runs dispatchOp first, then queues Wrapper.Stopped with the non-suspending offer before
     * eventHost.close(). After that it stops the recorder, loop controller, interactor, page
     * requester and error handler in that order, and it ends with an Extras.dispatch call carrying
     * a single null argument.
     */
    private fun shutdown() {
        val args = arrayOf<Any?>(this)
        val seed = SeedSource.extractSessionId()
        val seed1 = SeedSource.extractSessionId()
        val seed2 = SeedSource.extractSessionId()
        dispatchOp(args, -1759337787, seed, seed1, SeedSource.extractSessionId(), 1759337794, seed2)
        eventHost.events.offer(Wrapper.Stopped)
        eventHost.close()
        audioRecorder.stop()
        loopController.stop()
        interactor.stop()
        eventChannel.stop()
        errorHandler?.stop()
        val extrasArgs = arrayOf<Any?>(null)
        val extrasSeed = PathInvalidator.getProcessId()
        val extrasSeed1 = PathInvalidator.getProcessId()
        val extrasSeed2 = PathInvalidator.getProcessId()
        Extras.dispatch(
            237977290, extrasSeed1, extrasSeed, -237977282, PathInvalidator.getProcessId(), extrasSeed2, extrasArgs,
        )
    }

    /**
     * Offers Route.Done on the session's error events, then reports a Failed state. Unlike
     * onError, it wraps the Throwable together with the context in WrappedErrorException and sends
     * no Error event first.
     */
    private fun onFailure(error: Throwable) {
        eventHost.errorEvents.offer(Route.Done)
        val states = arrayOf<Any?>(JalleLorState.Failed(WrappedErrorException(context, error)))
        val seed = ContextHolder.nextSeed()
        // The internal state is converted before it reaches the listener.
        callbackHolder.onRetryCountChange(
            StateConverter.dispatchOp(
                states, -417521160, ContextHolder.nextSeed(), ContextHolder.nextSeed(), seed,
                ContextHolder.nextSeed(), 417521182,
            ) as JalleLor.State,
        )
    }

    /**
     * Stops only the camera stream and the session starter; the recorder, loop controller and
     * other collaborators are stopped by shutdown instead.
     */
    private fun stopStreams() {
        cameraStream.stop()
        enabledFlag.stop()
    }

    private suspend fun onCancelled(reason: CancellationReason) {
        // Hands the cancel event on and suspends until it has been handled.
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            val args = arrayOf<Any?>(this, EventType.Canceled, continuation)
            val seed = SeedSource.extractSessionId()
            val seed1 = SeedSource.extractSessionId()
            val seed2 = SeedSource.extractSessionId()
            // With suspendCoroutineUninterceptedOrReturn, returning the suspension marker parks
            // this coroutine until dispatchOp resumes it, and any other return value lets it
            // continue at once.
            dispatchOp(args, -981661117, seed, seed1, SeedSource.extractSessionId(), 981661132, seed2)
        }
        // The Processing state carries the cancellation reason. It reaches the listener only after
        // the Canceled event above has been handled.
        val states = arrayOf<Any?>(JalleLorState.Processing(reason))
        val seed = ContextHolder.nextSeed()
        callbackHolder.onRetryCountChange(
            StateConverter.dispatchOp(
                states, -417521160, ContextHolder.nextSeed(), ContextHolder.nextSeed(), seed,
                ContextHolder.nextSeed(), 417521182,
            ) as JalleLor.State,
        )
    }

    /**
     * Makes the same Error event handshake as handleError, then forwards the exception through a
     * second dispatchOp. Afterwards it reports Failed carrying the original exception, which is
     * not wrapped as in onFailure.
     */
    private suspend fun onError(error: JalleLorException) {
        // Hands the error event on and suspends until it has been handled.
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            val args = arrayOf<Any?>(this, EventType.Error, continuation)
            val seed = SeedSource.extractSessionId()
            val seed1 = SeedSource.extractSessionId()
            val seed2 = SeedSource.extractSessionId()
            dispatchOp(args, -981661117, seed, seed1, SeedSource.extractSessionId(), 981661132, seed2)
        }
        val errorArgs = arrayOf<Any?>(this, error)
        val seed = SeedSource.extractSessionId()
        val seed1 = SeedSource.extractSessionId()
        val seed2 = SeedSource.extractSessionId()
        dispatchOp(errorArgs, 1470425363, seed, seed1, SeedSource.extractSessionId(), -1470425361, seed2)
        val states = arrayOf<Any?>(JalleLorState.Failed(error))
        val stateSeed = ContextHolder.nextSeed()
        callbackHolder.onRetryCountChange(
            StateConverter.dispatchOp(
                states, -417521160, ContextHolder.nextSeed(), ContextHolder.nextSeed(), stateSeed,
                ContextHolder.nextSeed(), 417521182,
            ) as JalleLor.State,
        )
    }

    /**
     * Copies any stored entries into a mutable list, or starts from an empty set, and adds one
     * URL-encoded JSON ErrorReport for nfcSessionId. The result is stored back as a set. A report
     * whose encoding equals an existing entry is stored only once: from stored entries a and b
     * plus a new a, the stored set is a and b.
     */
    private fun recordError(error: Exception) {
        val errors: MutableCollection<String> = resultHandler.errors()?.toMutableList() ?: mutableSetOf()
        errors.add(URLEncoder.encode(ErrorReport(nfcSessionId, error).toJson(), "UTF-8"))
        resultHandler.store(errors.toSet())
    }

    /**
     * Compared with KeySecurityLevel.UNSUPPORTED in signAndEmit. Because it is lateinit, it must
     * be assigned before any frame reaches that method.
     */
    private lateinit var flowSource: KeySecurityLevel

    /**
     * Used as the signer in signAndEmit; any level other than UNSUPPORTED requires it to be
     * assigned.
     */
    private lateinit var continuation: CaptureService

    /**
     * Optionally signs the frame bytes, then builds a VideoData from the frame, the session's
     * opened requests, crop state, configuration metadata and signature, and emits it on the
     * session events. The method returns early without emitting when the configuration or its
     * metadata is missing. That check comes after signing, so a signature may be computed for a
     * frame that is never sent.
     */
    private suspend fun signAndEmit(flow: AbortFlow, frame: EncodedFrame) {
        val labelSeed = ClientLuxOuterClass.sampleCpuTime()
        val labelSeed1 = ClientLuxOuterClass.sampleCpuTime()
        val labelSeed2 = ClientLuxOuterClass.sampleCpuTime()
        FlowLabels.dispatch(ClientLuxOuterClass.sampleCpuTime(), labelSeed1, labelSeed, arrayOf<Any?>(flow), labelSeed2, -1641347685, 1641347685) as String
        val sizeSeed = TextUtilsKt.nextId()
        (EncodedFrame.dispatch(165850979, TextUtilsKt.nextId(), TextUtilsKt.nextId(), -165850974, TextUtilsKt.nextId(), arrayOf<Any?>(frame), sizeSeed) as ByteArray).size

        // The signature stays null when the security level is UNSUPPORTED or when signing throws
        // WrappedException, and VideoData then carries a null signature.
        val signed = Ref.ObjectRef<ByteArray?>()
        if (flow.flowSource != KeySecurityLevel.UNSUPPORTED) {
            try {
                val signer = flow.continuation
                val dataSeed = TextUtilsKt.nextId()
                signed.element = signer.sign(EncodedFrame.dispatch(165850979, TextUtilsKt.nextId(), TextUtilsKt.nextId(), -165850974, TextUtilsKt.nextId(), arrayOf<Any?>(frame), dataSeed) as ByteArray)
            } catch (e: WrappedException) {
                val errorSeed = ClientLuxOuterClass.sampleCpuTime()
                val errorSeed1 = ClientLuxOuterClass.sampleCpuTime()
                val errorSeed2 = ClientLuxOuterClass.sampleCpuTime()
                val flowLabel = FlowLabels.dispatch(ClientLuxOuterClass.sampleCpuTime(), errorSeed1, errorSeed, arrayOf<Any?>(flow), errorSeed2, -1641347685, 1641347685) as String
                val logArgs = arrayOf<Any?>(flowLabel, e.localizedMessage)
                val logSeed = FlowSeed.next()
                val logSeed1 = FlowSeed.next()
                val logSeed2 = FlowSeed.next()
                LogFacade.dispatch(FlowSeed.next(), logSeed2, 747757435, -747757432, logArgs, logSeed, logSeed1)
            }

        }

        // A missing configuration value ends the method here with nothing emitted.
        val cfg = flow.eventHost.getConfigState().currentValue() as SessionConfig? ?: return
        val configSeed = NfcCollectContinuation.sampleCpuTime()
        val configSeed1 = NfcCollectContinuation.sampleCpuTime()
        val configSeed2 = NfcCollectContinuation.sampleCpuTime()
        // A null factory reference or a null metadata value also ends the method silently.
        val metadata = (SessionConfig.dispatch(NfcCollectContinuation.sampleCpuTime(), configSeed, configSeed1, 426134262, configSeed2, -426134251, arrayOf<Any?>(cfg)) as FactoryRef?
                ?: return).getMetadata() ?: return

        try {
            val starter = flow.enabledFlag
            val longSeed = TextUtilsKt.nextId()
            // The Long and Boolean read from the frame are passed to openSession, and the returned
            // requests go unchanged into VideoData.
            val sessionLong = EncodedFrame.dispatch(518847772, TextUtilsKt.nextId(), TextUtilsKt.nextId(), -518847766, TextUtilsKt.nextId(), arrayOf<Any?>(frame), longSeed) as Long
            val flagSeed = TextUtilsKt.nextId()
            val sessionFlag = EncodedFrame.dispatch(1348248228, TextUtilsKt.nextId(), TextUtilsKt.nextId(), -1348248226, TextUtilsKt.nextId(), arrayOf<Any?>(frame), flagSeed) as Boolean
            val requests = starter.openSession(sessionLong, sessionFlag)

            requests.fold(StringBuffer()) { acc, r ->
                if (acc.isNotEmpty()) acc.append(',')
                acc.append(r.getIndex())
                acc
            }

            val emitSeed = ClientLuxOuterClass.sampleCpuTime()
            val emitSeed1 = ClientLuxOuterClass.sampleCpuTime()
            val emitSeed2 = ClientLuxOuterClass.sampleCpuTime()
            FlowLabels.dispatch(ClientLuxOuterClass.sampleCpuTime(), emitSeed1, emitSeed, arrayOf<Any?>(flow), emitSeed2, -1641347685, 1641347685) as String
            val lengthSeed = TextUtilsKt.nextId()
            EncodedFrame.dispatch(518847772, TextUtilsKt.nextId(), TextUtilsKt.nextId(), -518847766, TextUtilsKt.nextId(), arrayOf<Any?>(frame), lengthSeed) as Long?
            val first = requests.firstOrNull()
            first?.getBound()
            val last = requests.lastOrNull()
            last?.getBound()
            val events = flow.eventHost.getEvents()
            // sessionStarter is SUPPLEMENTARY when frame.isFinal() is true and AUTHENTICATION
            // otherwise. isSupplementary is copied separately from the frame. cropRect is null
            // when the session has no crop state.
            val data = VideoData(frame.getData(), frame.getToken(), requests, cropRect = (flow.eventHost.getCropState().currentValue() as CropRect?)?.getCropRectF(), frameType = frame.getRegion(), signature = signed.element, metadata = metadata, sessionStarter = if (frame.isFinal()) VideoFrameType.SUPPLEMENTARY else VideoFrameType.AUTHENTICATION, isSupplementary = frame.isSupplementary())
            events.emit(Wrapper.KeyWrapper(data))
        } catch (e: JalleLorException) {
            flow.stateMachine.transition(Canceler.Failed(e))
        }

    }

    /**
     * Makes the Canceled event handshake through dispatchOp and then emits RecordWrapper with the
     * given reason. It passes the flow argument rather than this, so it acts on whichever flow it
     * is given.
     */
    private suspend fun notifyCanceled(flow: AbortFlow, recordVideoReason: CancelReason) {
        val labelSeed = ClientLuxOuterClass.sampleCpuTime()
        val labelSeed1 = ClientLuxOuterClass.sampleCpuTime()
        val labelSeed2 = ClientLuxOuterClass.sampleCpuTime()
        FlowLabels.dispatch(ClientLuxOuterClass.sampleCpuTime(), labelSeed1, labelSeed, arrayOf<Any?>(flow), labelSeed2, -1641347685, 1641347685) as String
        val statusSeed = SeedSource.getStartUptimeCached()
        val statusSeed1 = SeedSource.getStartUptimeCached()
        val statusSeed2 = SeedSource.getStartUptimeCached()
        // The dispatched call receives this coroutine's continuation and may suspend it.
        suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
            dispatchOp(arrayOf<Any?>(flow, EventType.Canceled, cont), -981661117, statusSeed, statusSeed1, SeedSource.getStartUptimeCached(), 981661132, statusSeed2)
        }
        flow.eventHost.getEvents().emit(Wrapper.RecordWrapper(recordVideoReason))
    }

    /**
     * Errors of type MediaBrowserCompatCustomActionResultReceiver end the method silently, with no
     * Error event and no emission. Every other error first goes through the Error event handshake
     * and is then emitted as ErrorWrapper.Error.
     */
    private suspend fun handleError(e: JalleLorException) {
        val uk = ClientLuxOuterClass.seed()
        val uk1 = ClientLuxOuterClass.seed()
        val uk2 = ClientLuxOuterClass.seed()
        SessionText.dispatch(ClientLuxOuterClass.seed(), uk1, uk, arrayOf<Any?>(this), uk2, -1641347685, 1641347685) as String
        if (e is MediaBrowserCompatCustomActionResultReceiver) {
            return
        }
        val nx = SeedSource.seed()
        val nx1 = SeedSource.seed()
        val nx2 = SeedSource.seed()
        // The shared dispatcher receives the continuation and may suspend.
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            dispatchOp(
                arrayOf<Any?>(this, EventType.Error, continuation),
                -981661117, nx, nx1, SeedSource.seed(), 981661132, nx2
            )
        }
        eventHost.events().emit(ErrorWrapper.Error(e))
    }

    /**
     * Starts FlowStartBlock in this flow's scope and returns without waiting for it.
     */
    private fun startFlow() {
        getPassportInnerDataPageDrawable.launch(this as CoroutineScope, null, null, FlowStartBlock(this, null), 3)
    }

    /**
     * Only Instruction.Begin starts InstructionBlock; every other instruction is ignored here.
     */
    private fun handleInstruction(instruction: Instruction) {
        if (instruction is Instruction.Begin) {
            getPassportInnerDataPageDrawable.launch(
                this as CoroutineScope, null, null, InstructionBlock(this, instruction, null), 3
            )
        }
    }

    /**
     * Turns the verified event into a VerificationResult and asks a boolean question about it. If
     * the answer is true, it delivers Passed with the session's current image, which may be null.
     * Otherwise it maps each returned code to a FailureReason in order, so two codes give two
     * reasons in the same order, and delivers Failed with those reasons and the image. Both
     * outcomes pass through ResultConverter before the listener receives them.
     */
    private fun handleVerification(event: ReadEvent.Verified) {
        val resultArgs = arrayOfNulls<Any>(1)
        val eventArgs = arrayOf<Any?>(event)
        val uo = ClientMetadataOuterClass.ClientMetadata.NoiseSource.seed()
        val uo1 = ClientMetadataOuterClass.ClientMetadata.NoiseSource.seed()
        val uo2 = ClientMetadataOuterClass.ClientMetadata.NoiseSource.seed()
        val result = ReadEvent.Verified.dispatch(
            ClientMetadataOuterClass.ClientMetadata.NoiseSource.seed(), uo2, -1690397016, 1690397018, uo, eventArgs, uo1
        ) as VerificationResult
        resultArgs[0] = result
        val qH = RouteSeeds.seed()
        val qH1 = RouteSeeds.seed()
        if (VerificationResult.dispatch(RouteSeeds.seed(), -1910815631, resultArgs, RouteSeeds.seed(), 1910815632, qH1, qH) as Boolean) {
            val listener = callbackHolder
            val success = SuccessResult(eventHost.imageState().current() as Bitmap?)
            val outcomeArgs = arrayOf<Any?>(ReadOutcome.Passed(success))
            val my = KeySource.seed()
            listener.deliver(
                ResultConverter.dispatch(
                    outcomeArgs, -417521160, KeySource.seed(), KeySource.seed(), my, KeySource.seed(), 417521182
                ) as JalleLor.AudioAttributesCompatParcelizer
            )
            return
        }
        val listener = callbackHolder
        val codeArgs = arrayOf<Any?>(result)
        val qH2 = RouteSeeds.seed()
        val qH3 = RouteSeeds.seed()
        val codes = VerificationResult.dispatch(RouteSeeds.seed(), -1371021558, codeArgs, RouteSeeds.seed(), 1371021558, qH3, qH2) as List<*>
        // Each code is cast to String before FailureReason.fromCode, so a non-String element
        // throws ClassCastException and no result is delivered.
        val reasons = codes.map { FailureReason.fromCode(it as String) }
        val image = eventHost.imageState().current() as Bitmap?
        val failureArgs = arrayOf<Any?>(ReadOutcome.Failed(FailureResult(reasons, image)))
        val my = KeySource.seed()
        listener.deliver(
            ResultConverter.dispatch(
                failureArgs, -417521160, KeySource.seed(), KeySource.seed(), my, KeySource.seed(), 417521182
            ) as JalleLor.AudioAttributesCompatParcelizer
        )
    }

    /**
     * First makes a dispatchOp call that may suspend, then converts the received event into a
     * VerificationResult. It wraps that result in a Verified event and forwards it through
     * dispatchOp together with this flow.
     */
    private suspend fun handleReceived(event: ReadEvent.Received) {
        val nx = SeedSource.seed()
        val nx1 = SeedSource.seed()
        val nx2 = SeedSource.seed()
        // Only the flow is packed here. If dispatchOp returns the suspension marker, the
        // conversion below waits until this coroutine is resumed.
        suspendCoroutineUninterceptedOrReturn<Any?> {
            dispatchOp(arrayOf<Any?>(this), -273080383, nx, nx1, SeedSource.seed(), 273080400, nx2)
        }
        val receivedArgs = arrayOf<Any?>(event)
        val wM = MapSeeds.seed()
        val wM1 = MapSeeds.seed()
        val wM2 = MapSeeds.seed()
        val verified = ReadEvent.Verified(
            ReadEvent.Received.dispatch(receivedArgs, MapSeeds.seed(), -1515148064, wM, wM2, 1515148064, wM1) as VerificationResult
        )
        val args = arrayOf<Any?>(this, verified)
        val seed = SeedSource.seed()
        val seed1 = SeedSource.seed()
        val seed2 = SeedSource.seed()
        // The Verified event built above is the payload, so its handling happens after the
        // received event has been converted.
        dispatchOp(args, -1406761107, seed, seed1, SeedSource.seed(), 1406761131, seed2)
    }
}
