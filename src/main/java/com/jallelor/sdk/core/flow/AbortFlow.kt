package com.jallelor.sdk.core.flow

import android.content.Context
import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.api.exception.JalleLorException
import com.jallelor.sdk.core.bridge.seed.FormatterSeedSource
import com.jallelor.sdk.core.codec.Encoder
import com.jallelor.sdk.core.codec.Message
import com.jallelor.sdk.core.config.Configuration
import com.jallelor.sdk.core.defaults.EventSeedSource
import com.jallelor.sdk.core.defaults.FeedbackSeedSource
import com.jallelor.sdk.core.defaults.SeedSource
import com.jallelor.sdk.core.events.EventMapper
import com.jallelor.sdk.core.events.EventReporter
import com.jallelor.sdk.core.feedback.FeedbackFormatter
import com.jallelor.sdk.core.feedback.FeedbackMessage
import com.jallelor.sdk.core.feedback.FeedbackState
import com.jallelor.sdk.core.feedback.FeedbackStyle
import com.jallelor.sdk.core.frame.Callback
import com.jallelor.sdk.core.frame.Clock
import com.jallelor.sdk.core.frame.Connector
import com.jallelor.sdk.core.frame.ErrorHandler
import com.jallelor.sdk.core.frame.Extension
import com.jallelor.sdk.core.frame.LockProvider
import com.jallelor.sdk.core.frame.Logger
import com.jallelor.sdk.core.frame.LoopController
import com.jallelor.sdk.core.frame.NativeBridge
import com.jallelor.sdk.core.frame.OutgoingMessage
import com.jallelor.sdk.core.frame.Repository
import com.jallelor.sdk.core.frame.Scheduler
import com.jallelor.sdk.core.frame.Session
import com.jallelor.sdk.core.frame.UiStateListener
import com.jallelor.sdk.core.network.model.proto.ClientLuxOuterClass
import com.jallelor.sdk.core.resources.ResourceProvider
import com.jallelor.sdk.core.geometry2.AbstractNfcSession
import com.jallelor.sdk.core.session.SessionDescriber
import com.jallelor.sdk.core.tracking.Tracker
import com.tinder.StateMachine
import org.json.JSONObject
import unnamed.AnimationViewData
import unnamed.CaptureResult
import unnamed.ReadIDViewModel
import unnamed.SuspensionMarker
import unnamed.getMrzFeatureRequirement
import unnamed.getPassportInnerDataPageDrawable
import unnamed.markNfcInstructionsUnderstood

/**
 * Abort flow session. Every operation is reached through the companion's dispatch, which reads
 * this instance from args[0]. The lateinit fields must be assigned before any operation that reads
 * them runs.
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
    captureResult: CaptureResult,
    viewData: AnimationViewData = getMrzFeatureRequirement.getProvider(),
) : AbstractNfcSession(), Callback {

    private var storedValue: Any? = null
    private var cachedValue: Any? = null
    private lateinit var tracker: Tracker
    private lateinit var resourceProvider: ResourceProvider
    /**
     * Reading tracker, resourceProvider or stateMachine before assignment throws
     * UninitializedPropertyAccessException; cases 5, 11 and 36 read them without a check.
     */
    private lateinit var stateMachine: StateMachine<State, Canceler, SideEffect>

    companion object {
        // Counters stirred on every call; several members throw depending on their parity.
        private var guardCounter = 1
        // Every update is reduced with % 128. Kotlin's % keeps the dividend's sign, so values
        // range over -127..127, and the parity checks compare against zero rather than one.
        private var mixCounter = 0

        // Selects an operation from the mixed integer arguments and runs it on the packed arguments.
        @JvmStatic
        fun dispatch(args: Array<Any?>, key: Int, noiseX: Int, noiseY: Int, noiseZ: Int, offset: Int, noiseW: Int): Any? {
            // Int arithmetic here wraps silently on overflow. The when subject below depends on
            // that 32-bit wraparound, so widening any term to Long would change which case runs.
            val notKey = key.inv()
            val notOffset = offset.inv()
            val notNoiseX = noiseX.inv()
            val maskA = (notKey or notOffset or noiseX).inv() or (notKey or notNoiseX or offset).inv()
            val maskB = (noiseX or notOffset).inv() or notKey or (notNoiseX or offset).inv()
            val mixed = key + offset + noiseY + 1112421973 * noiseW + -1897213938 * noiseZ
            val mixedSquare = mixed * mixed
            val spread = 2010092721 * key + 1217064380 + 2010090761 * offset + maskA * -980 + notOffset * -980 +
                    maskB * 980 + 2010091741 * noiseY + -1378896031 * noiseW + 856652822 * noiseZ +
                    563281920 * mixedSquare
            return when (key * 1216318437 - 781189120 + offset * -1395624931 + maskA * -1305971684 +
                    notOffset * -1305971684 + maskB * 1305971684 + noiseY * -89653248 + noiseW * -1446510592 +
                    noiseZ * 892338176 + mixedSquare * -1657864192 + spread * spread * -1077346304) {
                // Cases 1..38 are handled here or in the helpers below; any other result goes to
                // handleOtherCase.
                1 -> handleCase1(args)
                2 -> handleCase2(args)
                3 -> handleCase3(args)
                4 -> sessionOf(args)
                5 -> resourceProviderOf(args)
                6 -> {
                    val flow = args[0] as AbortFlow
                    val counter = mixCounter
                    // 2*(a or b) - (a xor b) equals a + b, so this is mixCounter + 1; 127 gives
                    // 128 % 128 = 0.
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
                13 -> {
                    val flow = args[0] as AbortFlow
                    // args[1] is stored as-is, null included, and the case returns null.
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
                    val continuation = args[2] as markNfcInstructionsUnderstood
                    val counter = guardCounter
                    // -2 - (x).inv() equals x - 1 and (a and b) + (a or b) equals a + b, so this
                    // is guardCounter + 0x51; 0 gives 81.
                    mixCounter = (-2 - ((counter and 0x52) + (counter or 0x52)).inv()) % 128
                    // encode may return null; then nothing is emitted and the case returns Unit.
                    val json = flow.encoder.encode(message)
                    if (json != null) {
                        val emitted = flow.eventHost.outgoing().emit(OutgoingMessage.Json(json), continuation)
                        // The marker is passed back unchanged so the caller sees the suspension
                        // rather than a completed Unit.
                        if (emitted === SuspensionMarker.COROUTINE_SUSPENDED) {
                            val current = mixCounter
                            // shifted is mixCounter + 0x50, and shifted.inv() + 2*shifted is
                            // shifted - 1, so guardCounter becomes mixCounter + 0x4f.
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
                    // Reduces to guardCounter + 0x1f; 1 gives 32.
                    mixCounter = (masked - ((current xor 0x1f) or masked).inv() - 1) % 128
                    unit
                }
                16 -> forwardSideEffect(args)
                17 -> {
                    val flow = args[0] as AbortFlow
                    // Throws ClassCastException unless this flow is also a ReadIDViewModel.
                    getPassportInnerDataPageDrawable.launch(flow as ReadIDViewModel, null, null,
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
                    // Any Number is accepted (Int, Float, Long) and converted to Double before
                    // forwarding.
                    val progress = (args[1] as Number).toDouble()
                    val counter = guardCounter
                    // (c xor 1) + 2*(c and 1) is c + 1.
                    mixCounter = (((counter and 1.inv()) or (counter.inv() and 1)) + ((counter and 1) shl 1)) % 128
                    forwarded[1] = progress
                    val seedA = SeedSource.seed()
                    val seedB = SeedSource.seed()
                    val seedC = SeedSource.seed()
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
                    // With no current feedback state, both the formatter and the styling are
                    // skipped.
                    val state = flow.eventHost.feedbackStates().currentValue() as FeedbackState?
                    var text: String? = null
                    if (state != null) {
                        val counter = guardCounter
                        val masked = counter and 0x63
                        val shifted = ((counter xor 0x63) or masked) shl 1
                        val negated = -((counter or 0x63) and masked.inv())
                        mixCounter = (((shifted or negated) shl 1) - (negated xor shifted)) % 128
                        val formatter = FeedbackFormatter
                        val formatterArgs = arrayOfNulls<Any?>(4)
                        formatterArgs[0] = flow.context
                        val messageArgs = arrayOf<Any?>(state)
                        val seedA = FeedbackSeedSource.seed()
                        val seedB = FeedbackSeedSource.seed()
                        val seedC = FeedbackSeedSource.seed()
                        // The message and the style are both derived from the same state snapshot,
                        // so they cannot disagree.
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
                    // A missing state and a null formatter result both end as an empty string, so
                    // the listener never receives null text.
                    if (text == null) {
                        val counter = mixCounter
                        val low = counter xor 0x37
                        val high = (counter and 0x37) shl 1
                        guardCounter = ((low xor high) + ((high and low) shl 1)) % 128
                        text = ""
                    }
                    val listener = flow.callbackHolder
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
                    // Each cast throws ClassCastException if the argument has another type. This
                    // runs before any counter update.
                    val forwarded = arrayOf<Any?>(args[0] as AbortFlow, args[1] as SideEffect.Send,
                            args[2] as markNfcInstructionsUnderstood)
                    guardCounter = (mixCounter + 27) % 128
                    val seedA = SeedSource.seed()
                    val seedB = SeedSource.seed()
                    val seedC = SeedSource.seed()
                    // The result is returned unchanged, so a suspension marker from the nested
                    // call reaches the caller.
                    val result = dispatch(forwarded, -302913868, seedA, seedB, SeedSource.seed(), 302913880, seedC)
                    val counter = guardCounter
                    val masked = counter and 0x77
                    val shifted = ((counter xor 0x77) or masked) shl 1
                    val negated = -((counter or 0x77) and masked.inv())
                    mixCounter = ((shifted and negated) + (negated or shifted)) % 128
                    result
                }
                29 -> {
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
                    // If stateMachine has not been assigned, the transition throws after the
                    // describer call has already run.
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

        private fun sessionOf(args: Array<Any?>): Any? {
            val flow = args[0] as AbortFlow
            val counter = mixCounter
            // next is mixCounter + 0x59 and check is next + 0x41. With mixCounter 0: next 89,
            // check 154 (even), the session is returned and mixCounter becomes 26. An odd check
            // throws ArithmeticException, with both counters already advanced.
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

        private fun resourceProviderOf(args: Array<Any?>): Any? {
            val flow = args[0] as AbortFlow
            val counter = guardCounter
            val masked = counter and 0x37
            // Reduces to guardCounter + 0x37, and check is next + 0x4f. With guardCounter 0: next
            // 55, check 134 (even), which throws NullPointerException. The lateinit read comes
            // first, so an unassigned provider fails before the parity test.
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

        private fun stateMachineOf(args: Array<Any?>): Any? {
            val flow = args[0] as AbortFlow
            val counter = mixCounter
            // This write is replaced at the end of the method. check is mixCounter + 0x27, taken
            // from the unreduced counter; 0 gives 39 (odd), which returns the machine.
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

        private fun uiStateListenerOf(args: Array<Any?>): Any? {
            val flow = args[0] as AbortFlow
            val counter = guardCounter
            // sum is guardCounter + 0x4b; an odd sum throws NullPointerException.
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

        private fun forwardSideEffect(args: Array<Any?>): Any? {
            val flow = args[0] as AbortFlow
            val sideEffect = args[1] as SideEffect.Notify
            val counter = guardCounter
            val low = counter and 0x4b
            val high = counter or 0x4b
            // check is guardCounter + 0x4b. The side effect is always forwarded first. When check
            // is odd, ArithmeticException follows the forwarded call, so its effects are not
            // undone.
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

        private fun forwardCommand(args: Array<Any?>): Any? {
            val flow = args[0] as AbortFlow
            val command = args[1] as FlowCommand
            val continuation = args[2] as markNfcInstructionsUnderstood
            val counter = guardCounter
            val masked = counter and 0xb
            // Reduces to guardCounter + 0xb. An even check returns the nested result. An odd one
            // runs the command, then throws.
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

        private fun forwardError(args: Array<Any?>): Any? {
            val flow = args[0] as AbortFlow
            val error = args[1] as JalleLorException
            val continuation = args[2] as markNfcInstructionsUnderstood
            val base = mixCounter + 80
            // x.inv() + 2*x is x - 1, so check is mixCounter + 79. In the odd branch the nested
            // call may itself move mixCounter before it is read below.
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
                // (a and b) + (a or b) is mixCounter + 0x4f; an even value throws after the error
                // has been forwarded.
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

        private fun contextOf(args: Array<Any?>): Any? {
            val flow = args[0] as AbortFlow
            val counter = guardCounter
            val shifted = (counter or 0x2f) shl 1
            val negated = -(counter xor 0x2f)
            // shifted + negated is guardCounter + 0x2f; an odd check throws NullPointerException.
            val check = (shifted xor negated) + ((shifted and negated) shl 1)
            mixCounter = check % 128
            val context = flow.context
            if (check % 2 != 0) {
                throw NullPointerException()
            }
            val doubled = (counter or 0x71) shl 1
            val toggled = -((counter and 0x71.inv()) or (counter.inv() and 0x71))
            // 2*(c or 0x71) - (c xor 0x71) is guardCounter + 0x71.
            mixCounter = ((doubled xor toggled) + ((toggled and doubled) shl 1)) % 128
            return context
        }

        private fun forwardFlow(args: Array<Any?>): Any? {
            val flow = args[0] as AbortFlow
            val counter = mixCounter
            val low = counter xor 0x6f
            val high = (counter and 0x6f) shl 1
            // (low and high) + (low or high) is low + high, which equals mixCounter + 0x6f. An odd
            // check returns the nested result. An even one runs it, then throws.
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
    }
}
