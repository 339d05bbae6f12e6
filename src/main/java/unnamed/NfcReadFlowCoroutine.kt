/*
 * Loads the NFC reading instructions in one pass, written as a resumable state machine where label
 * records which await it is resuming from. On first entry it shows a loading state and starts two
 * async jobs in the scope given to create: one for the device location and one,
 * NfcReadInfoCoroutine, for the read instruction. It then awaits the location and then the
 * instruction, saving its locals into fields before each await so that a resumed call can restore
 * them. Finally it posts NfcInstructionsData to viewModel.instructions and switches the UI to a
 * ready state.
 */
package unnamed

import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.flows.base.Flow
import com.pelmelin.core.results.DeviceNFCLocation
import java.io.Serializable
import kotlin.jvm.functions.Function2
import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.mrtd.model.ReadIDSessionInternalStateProxy
import nl.galtatia.nfclocation.DocNfcReadInstruction

public class NfcReadFlowCoroutine(
        private val flow: Flow,
        private val viewModel: NfcViewModel,
        continuation: CoroutineContinuation?,
        private val session: ReadIDSession,
) : SuspendLambdaBase(
        2,
        continuation
),
        Function2<Any?, Any?, Any?> {

    private var documentType: InternalDocumentType? = null
    private lateinit var progressState: LiveValue
    private var documentData: Any? = null
    /**
     * Holds the pending instruction job across the location await and is cleared once it has been
     * read back.
     */
    private var document: Any? = null
    private var uiResources: UIResources? = null
    /**
     * 0 means not started, 1 means resuming after the location await and 2 means resuming after
     * the instruction await; any other value throws.
     */
    private var label: Int = 0
    private var deviceLocation: DeviceNFCLocation? = null
    private var playCount: Int = 0
    /**
     * 1 when video animations are used, otherwise 0.
     */
    private var useVideo: Int = 0
    /**
     * Holds the scope handed to create. It is read as the TaskScope only at label 0 and is set to
     * null before the first suspension.
     */
    private var viewModelState: Any? = null

    override fun invoke(
            scope: Any?,
            completion: Any?,
    ): Any? {
        // Builds a fresh instance for this scope and completion, then starts it with a success
        // result so that the label 0 branch runs.
        return (create(
                scope,
                completion as CoroutineContinuation
        ) as NfcReadFlowCoroutine).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val scope = viewModelState as TaskScope?
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val video: Int
        val plays: Int
        val location: DeviceNFCLocation?
        val kind: InternalDocumentType?
        val state: LiveValue
        val resources: UIResources?
        val instructionResult: Any?
        if (label == 2) {
            plays = playCount
            video = useVideo
            location = deviceLocation
            kind = documentType
            resources = uiResources
            state = progressState
            // A failed instruction job is rethrown here instead of being shown.
            instructionResult = result.getOrThrow()
        } else {
            val pendingInstruction: DeferredValue
            val locationResult: Any?
            if (label == 1) {
                plays = playCount
                video = useVideo
                kind = documentType
                resources = uiResources
                state = progressState
                pendingInstruction = document as DeferredValue
                // A failed location job is rethrown before the instruction is awaited.
                locationResult = result.getOrThrow()
            } else if (label == 0) {
                // A failed start result is rethrown before any UI change.
                result.getOrThrow()
                val model = viewModel
                // The last argument marks which fields keep their current value.
                val loadingState = NfcUiState.copyWith(
                        model.currentUiState(),
                        null,
                        null,
                        true,
                        false,
                        false,
                        false,
                        null,
                        null,
                        null,
                        507
                )
                if (model.uiState.getValue() != loadingState) {
                    model.uiState.setValue(loadingState)
                }
                val locationLoader = NfcLocationLoader(
                        viewModel,
                        session,
                        null
                )
                // Both jobs start at once and run at the same time. Only the awaits below are
                // ordered, so the instruction may already be finished when the location arrives.
                val pendingLocation = CoroutineBuilders.async(
                        scope,
                        CoroutineContexts.shared,
                        CoroutineStartMode.DEFAULT,
                        locationLoader
                )
                val infoTask = NfcReadInfoCoroutine(
                        viewModel,
                        session,
                        null
                )
                pendingInstruction = CoroutineBuilders.async(
                        scope,
                        CoroutineContexts.shared,
                        CoroutineStartMode.DEFAULT,
                        infoTask
                )
                // Video is on when the session data enables it. Otherwise it is on only when the
                // session's internal state entry is exactly Boolean true, so a missing or
                // non-Boolean entry gives 0.
                video =
                        if (!viewModel.sessionData.useVideoAnimations()) {
                            val internalState: Serializable? = ReadIDSessionInternalStateProxy.a
                                    .getInternalState(
                                            session,
                                            "FeatureUseVideoAnimations"
                                    )
                            if ((internalState as? Boolean) != true) 0 else 1
                        } else {
                            1
                        }
                state = viewModel.instructions
                resources = flow.getUIResources()
                plays = flow.getInstructionsPlayCount()
                kind = viewModel.sessionData.getInternalDocumentType()
                // Locals are copied into fields before the await because a suspended call returns,
                // and only fields are still there when it is resumed with label 1.
                viewModelState = null
                documentData = null
                document = pendingInstruction
                progressState = state
                uiResources = resources
                documentType = kind
                useVideo = video
                playCount = plays
                label = 1
                // If the await suspends, the suspended marker is returned and the location arrives
                // through a later invokeSuspend call.
                locationResult = pendingLocation.await(this)
                if (locationResult === suspended) {
                    return suspended
                }
            } else {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Both the first-entry path and the label 1 path reach this line with the location,
            // which may be null.
            location = locationResult as DeviceNFCLocation?
            viewModelState = null
            documentData = null
            document = null
            progressState = state
            uiResources = resources
            documentType = kind
            deviceLocation = location
            useVideo = video
            playCount = plays
            label = 2
            // The label is set to 2 before this await, so a suspension resumes in the first
            // branch.
            instructionResult = pendingInstruction.await(this)
            if (instructionResult === suspended) {
                return suspended
            }
        }
        // The instruction may be null and is passed into the data unchanged.
        val instruction = instructionResult as DocNfcReadInstruction?
        state
                .setValue(
                        NfcInstructionsData(
                                resources,
                                plays,
                                kind,
                                location,
                                instruction,
                                false,
                                video != 0,
                                false
                        )
                )
        val model = viewModel
        // Mask 505 differs from the loading mask 507 only in the bit with value 2, matching the
        // position where this call passes readStatus instead of null; the third argument goes from
        // true to false.
        val readyState = NfcUiState.copyWith(
                model.currentUiState(),
                null,
                NfcViewModel.readStatus(viewModel),
                false,
                false,
                false,
                false,
                null,
                null,
                null,
                505
        )
        if (model.uiState.getValue() != readyState) {
            model.uiState.setValue(readyState)
        }
        return Unit
    }

    /**
     * Copies the constructor values into a new instance and stores the scope value for
     * invokeSuspend to read.
     */
    override fun create(
            value: Any?,
            completion: CoroutineContinuation,
    ): CoroutineContinuation {
        val coroutine =
                NfcReadFlowCoroutine(
                        flow,
                        viewModel,
                        completion,
                        session
                )
        coroutine.viewModelState = value
        return coroutine
    }
}
