package com.jallelor.sdk.core.defaults

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Size
import com.jallelor.sdk.core.capture.CaptureState
import com.jallelor.sdk.core.capture.FrameResult
import com.jallelor.sdk.core.state2.SessionConfig
import com.jallelor.sdk.core.config.SessionProfile
import com.jallelor.sdk.core.consent.ConsentStore
import com.jallelor.sdk.core.counters.Counters
import com.jallelor.sdk.core.frame.BitmapData
import com.jallelor.sdk.core.frame.BitmapSource
import com.jallelor.sdk.core.frame.ContourData
import com.jallelor.sdk.core.frame.FrameProcessor
import com.jallelor.sdk.core.frame.FrameSink
import com.jallelor.sdk.core.frame.FrameSnapshot
import com.jallelor.sdk.core.frame.NfcPage
import com.jallelor.sdk.core.frame.ResultHolder
import com.jallelor.sdk.core.frame.ResultSubmitter
import com.jallelor.sdk.core.frame.Screen
import com.jallelor.sdk.core.frame.SessionEvent
import com.jallelor.sdk.core.frame.SessionOpener
import com.jallelor.sdk.core.frame.Shape
import com.jallelor.sdk.core.frame.Ui
import com.jallelor.sdk.core.frame.UnitTask
import com.jallelor.sdk.core.options.FeatureOption
import com.jallelor.sdk.core.geometry2.AbstractNfcSession
import com.jallelor.sdk.core.session.EnvironmentDetector
import com.jallelor.sdk.core.geometry2.PermitGate
import com.jallelor.sdk.core.settings.Stopwatch
import com.tinder.StateMachine
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.Flow
import unnamed.AnimationViewData
import unnamed.CaptureResult
import unnamed.EventFlow
import unnamed.FlowAdapters
import unnamed.FlowCombiners
import unnamed.MutableEventFlow
import unnamed.MutableValueFlow
import unnamed.NFCResultPageDeclarationsKt
import unnamed.ReadIDSessionExtensionsKt
import unnamed.ReadIDViewModel
import unnamed.VIZAnimationFragmentKt
import unnamed.getPassportInnerDataPageDrawable
import unnamed.setQrCodeFeatureRequirement

// Part of NfcSessionController: its constructor, which stores the session's collaborators,
// prepares the session state, starts the flow collectors and builds the state machine.
@Suppress("TooManyFunctions", "UNCHECKED_CAST")
class NfcSessionController private constructor(
    private val context: Context,
    private val resultHolder: ResultHolder,
    private val frameProcessor: FrameProcessor,
    private val unitTask: UnitTask,
    private val bitmapSource: BitmapSource,
    private val resultSubmitter: ResultSubmitter,
    private val frameSink: FrameSink,
    private val shape: Shape,
    private val screen: Screen,
    private val sessionConfig: SessionConfig,
    private val intFlowIn: MutableEventFlow<ContourData>,
    private val forFlowIn: MutableValueFlow<Ui.Overlay>,
    private val intFlowTwo: MutableEventFlow<Ui.Message>,
    private val configFlowIn: MutableEventFlow<Ui.Notice>,
    private val flashingIn: MutableEventFlow<SessionEvent>,
    private val countdownIn: MutableValueFlow<Int>,
    private val messageIn: MutableEventFlow<String>,
    private val documentBitmapIn: MutableValueFlow<Bitmap>,
    private val aFlowIn: MutableEventFlow<NfcPage>,
    private val byteFlowIn: MutableEventFlow<BitmapData>,
    private val faceBitmapIn: MutableValueFlow<Bitmap>,
    private val consentIn: ConsentStore,
    longFlowIn: EventFlow<out FrameResult>,
    private val previewSizeIn: NFCResultPageDeclarationsKt<Size>,
    private val previewSize2In: NFCResultPageDeclarationsKt<Size>,
    voidFlowIn: EventFlow<out Ui.Action>,
    nativeStateIn: NFCResultPageDeclarationsKt<out CaptureState>,
    private val doubleFlowIn: EventFlow<Shape.Update>,
    private val viewStateIn: PermitGate,
    private val readyFlagIn: NFCResultPageDeclarationsKt<Boolean>,
    errorFlowIn: EventFlow<out Throwable>,
    private val documentBoundsIn: NFCResultPageDeclarationsKt<Rect>,
    result: CaptureResult,
    data: AnimationViewData
) : AbstractNfcSession(result, data), SessionOpener {

    // The constructor accepts producers of subtypes; these unchecked casts narrow them to
    // invariant types so members can use them without `out` projections.
    private val longFlowIn: EventFlow<FrameResult> = longFlowIn as EventFlow<FrameResult>
    private val voidFlowIn: EventFlow<Ui.Action> = voidFlowIn as EventFlow<Ui.Action>
    private val nativeStateIn: NFCResultPageDeclarationsKt<CaptureState> =
        nativeStateIn as NFCResultPageDeclarationsKt<CaptureState>
    private val errorFlowIn: EventFlow<Throwable> = errorFlowIn as EventFlow<Throwable>
    private val environmentDetector: EnvironmentDetector
    private val stopwatch: Stopwatch
    private val sessionRef: setQrCodeFeatureRequirement
    private val synonyms: Int
    private val pendingFrame: MutableValueFlow<FrameSnapshot?>
    private val disposables: StateMachine<State, Event, SideEffect>

    companion object {}

    init {
        val indexY = sessionConfig.detection().indexY()
        val indexT = sessionConfig.detection().indexT()
        environmentDetector = EnvironmentDetector(indexY, indexT)

        // stop() runs before the field is assigned, so no member ever sees this stopwatch in its
        // freshly constructed state.
        val newStopwatch = Stopwatch()
        newStopwatch.stop()
        stopwatch = newStopwatch

        // A single-thread executor runs tasks given to sessionRef one at a time, in submission
        // order.
        val service = Executors.newSingleThreadExecutor()
        sessionRef = VIZAnimationFragmentKt(service)
        synonyms = 4
        // Starts as null, meaning no frame snapshot is pending.
        pendingFrame = ReadIDSessionExtensionsKt.stateOf(null)

        // The session's options are reached through SessionConfig's indirect member calls.
        val seedA = IdSeeds.draw()
        val seedB = IdSeeds.draw()
        val seedC = IdSeeds.draw()
        val option = SessionConfig.resolve(
            IdSeeds.draw(), seedA, seedB, 867316188, seedC, -867316175, arrayOf<Any?>(sessionConfig)
        ) as FeatureOption
        // Same ordering rule. The tick passed fourth in the argument list is taken last, after
        // tickA, tickB and tickC.
        val tickA = Counters.tick()
        val tickB = Counters.tick()
        val tickC = Counters.tick()
        // The config listener is registered only when this evaluates to true. Otherwise frameSink
        // never calls back into this controller.
        if (FeatureOption.evaluate(
                1042660858, -1042660855, arrayOf<Any?>(option), Counters.tick(), tickA, tickB, tickC
            ) as Boolean
        ) {
            val seedD = IdSeeds.draw()
            val seedE = IdSeeds.draw()
            val seedF = IdSeeds.draw()
            // The option is resolved again with fresh draws but the same selector pair as above,
            // rather than reusing `option`.
            frameSink.register(
                SessionConfig.resolve(
                    IdSeeds.draw(), seedD, seedE, 867316188, seedF, -867316175, arrayOf<Any?>(sessionConfig)
                ) as FeatureOption,
                ConfigListener(this) as Function1<Any?, Unit>
            )
        }

        // The countdown is seeded from the shape before any collector starts, so the first value
        // observers read is the shape length.
        countdownIn.update(shape.length())

        val seedG = IdSeeds.draw()
        val seedH = IdSeeds.draw()
        val seedI = IdSeeds.draw()
        // The profile may be absent, and ProfileReady is sent only when one resolves.
        val profile = SessionConfig.resolve(
            IdSeeds.draw(), seedG, seedH, -937421792, seedI, 937421796, arrayOf<Any?>(sessionConfig)
        ) as SessionProfile?
        if (profile != null) {
            flashingIn.send(SessionEvent.ProfileReady(profile))
        }

        val model = this as ReadIDViewModel

        // Each collector runs in its own launch on this controller, so a slow or failing stream
        // does not block the others.
        getPassportInnerDataPageDrawable.launch(model, null, null, {
            val pageFlow: Flow<Any?> = FlowAdapters.Adapted(getNfcPageNew(this@NfcSessionController))
            val declarationsFlow: Flow<Any?> =
                FlowAdapters.Adapted(getNfcPageDeclarationsB(this@NfcSessionController))
            // The page stream and its declarations are combined first. That pair is then combined
            // with a third source, so the collector sees the latest state of all three.
            val pagesFlow: Flow<Any?> = FlowCombiners.Combined(pageFlow, declarationsFlow, SeedSource(null))
            val pageStateFlow: Flow<Any?> = FlowCombiners.Combined(
                pagesFlow,
                getNfcPageDeclarations(this@NfcSessionController),
                PageStateCombiner(null)
            )
            pageStateFlow.collect(PageStateCollector(this@NfcSessionController))
        }, 3)

        getPassportInnerDataPageDrawable.launch(model, null, null, {
            val progressFlow: Flow<Any?> = getNfcLocationFour(this@NfcSessionController)
            progressFlow.collect(ProgressEmitter(this@NfcSessionController))
        }, 3)

        getPassportInnerDataPageDrawable.launch(model, null, null, {
            val stepFlow: Flow<Any?> = getNfcLocationThree(this@NfcSessionController)
            stepFlow.collect(NfcStepSwitchMap(this@NfcSessionController))
        }, 3)

        getPassportInnerDataPageDrawable.launch(model, null, null, {
            // Ready flags are paired with the timeout stream, so frame results are handled against
            // the current readiness.
            val readyFlags: Flow<Boolean> = ReadyFlags(getNfcLocationTwo(this@NfcSessionController))
            val frameFlow: Flow<Any?> = FlowCombiners.Combined(
                readyFlags,
                getNfcTimeout(this@NfcSessionController),
                DocumentReadCollector(this@NfcSessionController, null)
            )
            frameFlow.collect(FrameResultCollector(this@NfcSessionController))
        }, 3)

        getPassportInnerDataPageDrawable.launch(model, null, null, {
            val errorFlow: Flow<Any?> = getNfcResultPage(this@NfcSessionController)
            errorFlow.collect(ErrorCollector(this@NfcSessionController))
        }, 3)

        // The state machine is built after every other field is assigned, because the graph
        // builder receives this controller.
        val function = StateGraphBuilder(this) as (StateMachine.GraphBuilder<State, Event, SideEffect>) -> Unit
        disposables = StateMachine.create(function)
    }
}
