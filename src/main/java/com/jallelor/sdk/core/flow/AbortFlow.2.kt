package com.jallelor.sdk.core.flow

import android.content.Context
import com.jallelor.sdk.api.exception.JalleLorException
import com.jallelor.sdk.core.base.FlowBase
import com.jallelor.sdk.core.base.FlowTracker
import com.jallelor.sdk.core.base.TagResolver
import com.jallelor.sdk.core.bridge.keys.KeyProvider
import com.jallelor.sdk.core.contract.Adapter
import com.jallelor.sdk.core.contract.ComponentProvider
import com.jallelor.sdk.core.contract.Controller
import com.jallelor.sdk.core.contract.ErrorHandler
import com.jallelor.sdk.core.contract.Extension
import com.jallelor.sdk.core.contract.FlowComponent
import com.jallelor.sdk.core.contract.Monitor
import com.jallelor.sdk.core.contract.NativeBridge
import com.jallelor.sdk.core.contract.Reporter
import com.jallelor.sdk.core.contract.Scheduler
import com.jallelor.sdk.core.contract.Synchronizer
import com.jallelor.sdk.core.contract.UpdateSource
import com.jallelor.sdk.core.contract.Validator
import com.jallelor.sdk.core.data.Store
import com.jallelor.sdk.core.errors.ErrorReporter
import com.jallelor.sdk.core.events.ErrorChannel
import com.jallelor.sdk.core.events.EventSink
import com.jallelor.sdk.core.logging.LogDispatcher
import com.jallelor.sdk.core.network.model.proto.ClientLuxOuterClass
import com.jallelor.sdk.core.pipeline.PipelineKeys
import com.jallelor.sdk.core.runtime.RuntimeComponent
import com.jallelor.sdk.core.session.SessionHandle
import com.tinder.StateMachine
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject
import unnamed.AnimationViewData
import unnamed.CaptureResult
import unnamed.FlowWrapper
import unnamed.ReadIDViewModel
import unnamed.getMrzFeatureRequirement
import unnamed.launch

/**
 * The constructor is private, so instances can only be created from code inside this class.
 */
class AbortFlow private constructor(
    private val context: Context,
    private val componentProvider: ComponentProvider,
    private val reporter: Reporter,
    private val jsonStore: Store<JSONObject>,
    private val controller: Controller,
    private val monitor: Monitor,
    private val validator: Validator,
    private val synchronizer: Synchronizer,
    private val scheduler: Scheduler,
    private val extension: Extension,
    private val nativeBridge: NativeBridge,
    private val errorHandler: ErrorHandler?,
    private val updateSource: UpdateSource,
    private val sessionKey: String,
    sessionId: String,
    private val errorReporter: ErrorReporter,
    private val eventSink: EventSink,
    private val adapter: Adapter,
    completionResult: CaptureResult,
    completionData: AnimationViewData,
) : FlowBase(completionResult, completionData),
    FlowComponent {

    /**
     * Resolved once at construction; later changes in the provider are not seen by this instance.
     */
    private val runtimeComponent: RuntimeComponent = componentProvider.component()

    /**
     * sessionId is only passed through here and is not kept as a field of this flow.
     */
    private val sessionHandle: SessionHandle = SessionHandle(context, sessionId, sessionKey)

    private val stateMachine: StateMachine<State, Event, SideEffect>

    init {
        // Runs before any tag resolution, logging or coroutine launch in this block.
        FlowTracker.prepare()

        val tagArgs = arrayOf<Any?>(this)
        val luxSeed = ClientLuxOuterClass.token()
        val luxSeed1 = ClientLuxOuterClass.token()
        val luxSeed2 = ClientLuxOuterClass.token()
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
        val stateSeed = StateUpdateCollector.token()
        val stateSeed1 = StateUpdateCollector.token()
        val stateSeed2 = StateUpdateCollector.token()
        LogDispatcher.dispatch(StateUpdateCollector.token(), stateSeed2, 747757435, -747757432, logArgs, stateSeed,
            stateSeed1)

        // Throws ClassCastException during construction unless the runtime type of this flow is
        // also a ReadIDViewModel, since every launch below goes through this cast.
        val model = this as ReadIDViewModel

        // Only this launch picks its dispatcher explicitly; the others use the default that launch
        // supplies.
        model.launch(
            getMrzFeatureRequirement.dispatcher(),
            block = (DispatchedJob(this, null) as suspend ReadIDViewModel.() -> Unit),
        )

        // Keyed calls into the session handle, each with the session handle as the only argument.
        model.launch {
            val sessionArgs = arrayOf<Any?>(sessionHandle)
            val key = KeyProvider.token()
            val key1 = KeyProvider.token()
            val key2 = KeyProvider.token()
            SessionHandle.dispatch(KeyProvider.token(), key, -1812169529, key2, sessionArgs, 1812169529, key1)
        }
        model.launch {
            val sessionArgs = arrayOf<Any?>(sessionHandle)
            val key = KeyProvider.token()
            val key1 = KeyProvider.token()
            val key2 = KeyProvider.token()
            SessionHandle.dispatch(KeyProvider.token(), key, 1842426454, key2, sessionArgs, -1842426453, key1)
        }

        model.launch {
            // Each update stream gets its own coroutine because collect suspends until its flow
            // completes, so collecting two streams in one coroutine would starve the second.
            updateSource.statusUpdates().collect(StatusUpdateCollector(this, this@AbortFlow))
        }
        model.launch {
            updateSource.progressUpdates().collect(ProgressUpdateCollector(this, this@AbortFlow))
        }
        model.launch {
            FlowWrapper(updateSource.sizes()).collect(SizeCollector(this@AbortFlow))
        }
        model.launch {
            updateSource.stateUpdates().collect(StateUpdateCollector(this, this@AbortFlow))
        }
        model.launch {
            updateSource.phaseUpdates().collect(PhaseUpdateCollector(this, this@AbortFlow))
        }
        model.launch {
            updateSource.resultUpdates().collect(ResultUpdateCollector(this@AbortFlow))
        }
        model.launch {
            updateSource.feedbackUpdates().collect(FeedbackUpdateCollector(this, this@AbortFlow))
        }
        model.launch {
            val emptyArgs = arrayOfNulls<Any>(0)
            val key = PipelineKeys.token()
            val key1 = PipelineKeys.token()
            val key2 = PipelineKeys.token()
            // The cast only checks for Flow; the element type is erased, so a wrong element type
            // shows up later, inside the collector.
            val errors = ErrorChannel.dispatch(490215833, key1, key, -490215826, PipelineKeys.token(), key2,
                emptyArgs) as Flow<JalleLorException>
            errors.collect(ErrorCollector(this@AbortFlow))
        }

        // Created last, after every collector is launched, and assigned exactly once as the val
        // requires before the constructor returns.
        stateMachine = StateMachine.create(GraphDefinition(this))
    }

    companion object {

        /**
         * Companion state is shared by every instance; this counter starts at 1.
         */
        private var sequenceCounter: Int = 1

        /**
         * Shared by every instance, like the counter above, and starts at 0.
         */
        private var parityCounter: Int = 0
    }
}
